/*
 * Abstract base for API requests that return a typed result: it keeps a caller-supplied header
 * map, gives subclasses a Gson that writes null fields instead of dropping them, and extends the
 * inherited error handling with a follow-up request to an error-report address.
 */
package com.dorrevik.data.request;

import android.net.Uri;

import com.dorrevik.android.volley.m;
import com.dorrevik.android.volley.o;
import com.dorrevik.android.volley.t;
import com.dorrevik.common.Constants;
import com.dorrevik.data.ServerConfig;
import com.dorrevik.data.to.BaseTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest<T> extends m<T> {

    protected Map<String, String> headers;
    
    public ApiRequest(int method, String url,
            Map<String, String> headers,
            o.a listener) {
        super(method, url, listener);
        // Keeps the caller's map reference as is, so later changes to that map show in the headers
        // returned below.
        this.headers = headers;
    }
    
    @Override
    public final Map<String, String> m() {
        return headers;
    }
    
    protected static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        return builder.create();
    }
    
    // Besides the normal error delivery, reports the failure back to the server.
    @Override
    public final void b(t error) {
        super.b(error);
        if (a_3 != null) {
            // The address and its label follow ServerConfig.useHttps: CC_HTTPS with "HTTPS ERROR",
            // otherwise CC_HTTP with "HTTP ERROR".
            Uri uri = ServerConfig.useHttps ? ServerConfig.buildUri(Constants.CC_HTTPS, "HTTPS ERROR")
                    : ServerConfig.buildUri(Constants.CC_HTTP, "HTTP ERROR");
            b_3.a(new TypedRequest<>(1, uri.toString(), null, null, new HashMap<>(), BaseTO.class));
        }
    }
}
