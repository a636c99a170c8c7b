/* Stand-in for the V5 SDK's renamed copy of Volley's Response listeners; hands on to Volley. */
package com.v5onekey.volley;

public class Response {
    public interface Listener<T> extends com.android.volley.Response.Listener<T> {
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
