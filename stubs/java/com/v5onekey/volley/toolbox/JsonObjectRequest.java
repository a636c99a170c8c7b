/* Stand-in for the V5 SDK's renamed copy of Volley's JsonObjectRequest; it is Volley's request. */
package com.v5onekey.volley.toolbox;

import com.v5onekey.volley.Response;
import com.v5onekey.volley.VolleyError;

import org.json.JSONObject;

public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {
    public JsonObjectRequest(int method, String url, JSONObject body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Errors reach the listener wrapped, so subclass checks such as instanceof TimeoutError
        // fail here, unlike Volley.
        super(method, url, body, listener, error -> errorListener.onErrorResponse(new VolleyError(error)));
    }
}
