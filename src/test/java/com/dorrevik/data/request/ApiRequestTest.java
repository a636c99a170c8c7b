/*
 * Sends TypedRequest posts through a Volley queue to a local server that records each request and
 * answers with a fixed JSON body. The path ok gets 200, and the parsed map should reach
 * deliverResponse. Any other path gets 500: the error listener runs, and an error report follows
 * to a cc path chosen by ServerConfig.useHttps. The expected list records the exact order of
 * server hits and callbacks.
 */
package com.dorrevik.data.request;

import static org.junit.Assert.*;

import com.android.volley.toolbox.Volley;
import com.dorrevik.data.ServerConfig;
import com.sun.net.httpserver.HttpServer;

import java.net.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    /**
     * A Vector, because both the server thread and the main looper add to it.
     */
    List<Object> seen = new Vector<>();

    /**
     * Waits until there are n entries or t rounds of 10 ms have passed.
     */
    void await(int n, int t) throws Exception {
        for (int i = 0; i < t && seen.size() < n; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void postsParsesAndReportsErrors() throws Exception {
        var s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            var u = x.getRequestURI();
            // Records the path and query, the K header and the body.
            seen.add(u + " " + x.getRequestHeaders().getFirst("K") + " "
                    + new String(x.getRequestBody().readAllBytes()));
            // A length of 0 sends a chunked body.
            x.sendResponseHeaders(u.getPath().equals("/ok") ? 200 : 500, 0);
            x.getResponseBody().write("{\"n\":\"\u4e2d\"}".getBytes("UTF-8"));
            x.close();
        });
        s.start();
        String base = ServerConfig.host = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        var q = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        var m = Map.of("K", "v");
        // Method 1 is POST; the map serves as both headers and params, so K appears as a header
        // and in the body as K=v&.
        q.add(new TypedRequest<Map>(1, base + "ok", m, e -> seen.add("error"), m, Map.class) {
            protected void deliverResponse(Map r) {
                seen.add(r.get("n"));
            }
        });
        await(2, 500);
        for (boolean https : new boolean[] {false, true}) {
            ServerConfig.useHttps = https;
            q.add(new TypedRequest<>(1, base + "no", m, e -> seen.add("error"), m, Map.class));
            // Three more entries are expected: the server's record, error, and the report request.
            await(seen.size() + 3, 500);
        }
        // A short wait: the report itself gets 500, but no ninth entry may appear.
        await(9, 50); // no report of a failed report
        // The reports carry msg in the query with no K header and an empty body; their path
        // follows useHttps.
        assertEquals("[/ok v K=v&, \u4e2d, /no v K=v&, error, /cc/http?msg=HTTP%20ERROR null , /no v K=v&,"
                + " error, /cc/https?msg=HTTPS%20ERROR null ]", seen + "");
        s.stop(0);
    }
}
