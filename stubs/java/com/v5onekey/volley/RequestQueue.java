/* Stand-in for the V5 SDK's renamed copy of Volley's RequestQueue; it is Volley's queue. */
package com.v5onekey.volley;

import com.android.volley.Cache;
import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
