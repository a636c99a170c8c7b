package com.dorrevik.android.volley;

import com.android.volley.VolleyError;

/** Stands in for the SDK's renamed VolleyError; its cause is the Volley error. */
public class t extends VolleyError {

    public t(Throwable cause) {
        super(cause);
    }
}
