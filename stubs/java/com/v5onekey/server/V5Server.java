/*
 * Stand-in for the V5 one-key SDK server: HTTP on 127.0.0.1, a free port. POST /process checks
 * the digest MD5(partnerId#password#transTime#body) and answers CREATE_USER with a user id for the
 * channel user and CREATE_ORDER with a new V5 order id and the game's order id; POST /checkLogin
 * answers code 0000 only for a user id and token that CREATE_USER issued.
 */
package com.v5onekey.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class V5Server {
    private final HttpServer server;
    private final String partnerId;
    private final String password;
    private final Map<String, String> userIds = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int orders;

    public V5Server(String partnerId, String password) throws IOException {
        this.partnerId = partnerId;
        this.password = password;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/process", exchange -> answer(exchange, true));
        server.createContext("/checkLogin", exchange -> answer(exchange, false));
        server.start();
    }

    /** The address of a path on this server, e.g. url("/process"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean process) throws IOException {
        byte[] reply;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            reply = (process ? process(request) : checkLogin(request)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            reply = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.length > 0 ? 200 : 400, reply.length > 0 ? reply.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private synchronized JSONObject checkLogin(JSONObject request) throws Exception {
        String token = tokens.get(request.optString("userId"));
        boolean issued = token != null && token.equals(request.optString("token"));
        return new JSONObject().put("code", issued ? "0000" : "2001")
                .put("message", issued ? "ok" : "token invalid");
    }

    private synchronized JSONObject process(JSONObject request) throws Exception {
        String transType = request.getString("transType");
        String bodyText = request.getString("body");
        JSONObject reply = new JSONObject().put("transType", transType);
        String signed = partnerId + "#" + password + "#" + request.getString("transTime") + "#" + bodyText;
        if (!partnerId.equals(request.optString("partnerId"))
                || !md5(signed).equals(request.optString("digest"))) {
            return reply.put("responseCode", "1001").put("message", "digest error");
        }
        JSONObject body = new JSONObject(bodyText);
        if ("CREATE_USER".equals(transType)) {
            String channelUser = request.getString("channelType") + "/" + body.getString("channelUserId");
            String userId = userIds.get(channelUser);
            if (userId == null) {
                userId = String.valueOf(10001 + userIds.size());
                userIds.put(channelUser, userId);
            }
            tokens.put(userId, body.getString("token"));
            return reply.put("responseCode", "0000").put("message", "ok").put("userId", userId);
        }
        if ("CREATE_ORDER".equals(transType)) {
            if (!tokens.containsKey(body.optString("userId"))) {
                return reply.put("responseCode", "1002").put("message", "unknown user");
            }
            return reply.put("responseCode", "0000").put("message", "ok")
                    .put("v5OrderId", "V5" + (++orders)).put("gameOrderId", body.optString("gameOrderId"));
        }
        return reply.put("responseCode", "1003").put("message", "unknown transType");
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
