/* Stand-in for the V5 SDK's renamed copy of Volley's VolleyError; wraps Volley's error. */
package com.v5onekey.volley;

/**
 * Holds only a message and the Volley cause; Volley's own VolleyError also carries a public
 * networkResponse field.
 */
public class VolleyError extends Exception {
    public VolleyError(com.android.volley.VolleyError cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
    }
}
