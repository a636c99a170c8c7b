package com.dorrevik.android.volley;

/** Stands in for the SDK's renamed Volley Response; only its error listener is used. */
public class o {

    /** Response.ErrorListener. */
    public interface a {
        void a(t error);
    }
}
