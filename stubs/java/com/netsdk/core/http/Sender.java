package com.netsdk.core.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/** Stands in for the netsdk HTTP client's Sender: posts the params with Volley. */
public class Sender {
    private RequestQueue queue;
    private boolean debug;

    public void setDebug(Context context, boolean debug) {
        this.debug = debug;
    }

    public void send(Context context, String url, final RequestParams params, final SenderCallbackHandler handler) {
        if (debug) {
            Log.d("Sender", "POST " + url + " " + params);
        }
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.add(new StringRequest(Request.Method.POST, url,
                reply -> handler.onSuccess(reply, handler.message),
                error -> handler.onFailure(error, handler.message)) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
