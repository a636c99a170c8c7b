/*
 * Volley request whose body comes from a stored param map and whose reply becomes an instance of
 * clazz through the inherited createGson.
 */
package com.dorrevik.data.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.dorrevik.android.volley.o;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Request that sends a param map and parses the JSON reply into the given class.
 */
public class TypedRequest<T> extends ApiRequest<T> {

    private Map<String, String> params;
    private Class<T> clazz;

    public TypedRequest(int method, String url, Map<String, String> headers, o.a listener,
            Map<String, String> params, Class<T> clazz) {
        super(method, url, headers, listener);
        this.params = params;
        this.clazz = clazz;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads this map to build the body; a null or empty map sends none.
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8, whatever charset the headers name.
            String json = new String(response.data, StandardCharsets.UTF_8);
            // A null cache entry keeps the reply out of Volley's cache. Gson parse failures are
            // runtime exceptions and become a ParseError below.
            return Response.success(createGson().fromJson(json, clazz), null);
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    // The parsed reply goes nowhere unless a caller overrides this.
    @Override
    protected void deliverResponse(T response) {
    }
}
