/*
 * Checks ProjectApi.post against a local HTTP server that echoes each request's path and form
 * body. One post goes to a path answered with 200 and should reach onSuccess with the reply and
 * the same Message. The other goes to a path ending in bad, answered with 500, and should reach
 * onFailure with that Message. Debug logging is on only around the first post, so exactly one
 * Sender log is expected, and it names that path.
 */
package com.brivofen.nfc.api;

import static org.junit.Assert.*;

import android.content.Context;
import com.netsdk.core.Message;
import com.netsdk.core.http.*;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ProjectApiTest {
    /**
     * Slot 0 holds the success reply, slot 1 the Message from onSuccess and slot 2 the Message
     * from onFailure; the wait loop ends once both Messages are in.
     */
    Object[] got = new Object[3];

    @Test
    public void postsToServerAndHandsReplyWithMessage() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port, which is read back when baseUrl is built.
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            byte[] b = (x.getRequestURI() + " " + new String(x.getRequestBody().readAllBytes())).getBytes();
            // Any path ending in bad gets 500, so the second post takes the failure branch.
            x.sendResponseHeaders(x.getRequestURI().getPath().endsWith("bad") ? 500 : 200, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        ApiConfig.baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/nfc/";
        ApiConfig.projectId = "p7";
        SenderCallbackHandler h = new SenderCallbackHandler() {
            public void onSuccess(String reply, Message m) {
                got[0] = reply;
                got[1] = m;
            }

            public void onFailure(Exception e, Message m) {
                got[2] = m;
            }
        };
        RequestParams p = new RequestParams();
        p.put("project_id", ProjectApi.buildProjectParams(c).getString("project_id"));
        Message m = new Message();
        ProjectApi.setDebugEnabled(c, true);
        ProjectApi.post(c, "project", p, m, h);
        ProjectApi.setDebugEnabled(c, false);
        ProjectApi.post(c, "bad", p, m, h);
        // Up to 500 rounds of 10 ms, about 5 seconds; idling the main looper lets callbacks queued
        // there run.
        for (int i = 0; i < 500 && (got[1] == null || got[2] == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        s.stop(0);
        // The reply starts with the requested path and then the body project_id=p7, showing that
        // buildProjectParams took projectId from ApiConfig.
        assertTrue(((String) got[0]).startsWith("/nfc/project project_id=p7"));
        assertSame(m, got[1]);
        assertSame(m, got[2]);
        assertEquals(1, ShadowLog.getLogsForTag("Sender").size());
        assertTrue(ShadowLog.getLogsForTag("Sender").get(0).msg.contains("/nfc/project"));
    }
}
