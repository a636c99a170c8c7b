package com.dorrevik.android.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import java.util.Map;

/** Stands in for the SDK's renamed Volley Request; hands on to com.android.volley.Request. */
public abstract class m<T> extends Request<T> {

    /** The error listener. */
    protected final o.a a_3;
    /** The queue the request was added to. */
    protected Queue b_3;

    public m(int method, String url, o.a listener) {
        super(method, url, null);
        a_3 = listener;
    }

    /** The headers to send, null for none. */
    public abstract Map<String, String> m();

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = m();
        return headers != null ? headers : super.getHeaders();
    }

    /** Error delivery. */
    public void b(t error) {
        if (a_3 != null) {
            a_3.a(error);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        b(new t(error));
    }

    @Override
    public Request<?> setRequestQueue(RequestQueue queue) {
        b_3 = queue::add;
        return super.setRequestQueue(queue);
    }

    /** The renamed RequestQueue as a request sees it: a(request) queues. */
    public interface Queue {
        void a(m<?> request);
    }
}
