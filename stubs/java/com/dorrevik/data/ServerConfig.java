package com.dorrevik.data;

import android.net.Uri;

/** Stands in for the SDK's server settings; host is a setting (tests point it at 127.0.0.1). */
public class ServerConfig {

    public static String host = "https://sdk.example/";
    public static boolean useHttps = true;

    /** host + path, with msg as a query parameter. */
    public static Uri buildUri(String path, String msg) {
        return Uri.parse(host).buildUpon().appendEncodedPath(path)
                .appendQueryParameter("msg", msg).build();
    }
}
