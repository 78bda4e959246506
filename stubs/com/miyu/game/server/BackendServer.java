/*
 * Stand-in: a plain stand-in for the publisher's game server (the backend that com.miyu.game.lib.util.Util
 * talks to). It is not that server: an HTTP server on 127.0.0.1 from the JDK's com.sun.net.httpserver, at the
 * address the manifest's meta-data MIYU_SERVER_URL gives, that answers from what it is sent.
 */
package com.miyu.game.server;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * /login: result 1 with the uid and token it got, result 0 when either is empty.
 * /order: result 1 with an order id and a callback address made from the request, result 0 for no uid or an
 * amount (fen) under 1. /report: result 1; the report is kept in {@link #reports} for its caller to read.
 * Every request is also kept, as a line, in {@link #received}.
 */
public final class BackendServer {

    private static BackendServer running;

    public final BlockingQueue<Map<String, String>> reports = new LinkedBlockingQueue<>();
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private final AtomicInteger orders = new AtomicInteger();

    /** Starts the server once per JVM, on the port of the manifest's MIYU_SERVER_URL. */
    public static synchronized BackendServer start(Context context) throws Exception {
        if (running == null) {
            String url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("MIYU_SERVER_URL");
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(url).getPort()), 0);
            BackendServer server = new BackendServer();
            http.createContext("/", server::handle);
            http.start();
            running = server;
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = readForm(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        received.add(path + " " + params);
        StringBuilder answer = new StringBuilder("{");
        int status = 200;
        switch (path) {
            case "/login": {
                String uid = params.getOrDefault("uid", "");
                String token = params.getOrDefault("token", "");
                boolean ok = !uid.isEmpty() && !token.isEmpty();
                answer.append("\"result\":").append(ok ? 1 : 0);
                if (ok) answer.append(",\"uid\":").append(JSONObject.quote(uid)).append(",\"token\":").append(JSONObject.quote(token));
                break;
            }
            case "/order": {
                int amount;
                try {
                    amount = Integer.parseInt(params.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                boolean ok = !params.getOrDefault("uid", "").isEmpty() && amount >= 1;
                answer.append("\"result\":").append(ok ? 1 : 0);
                if (ok) {
                    String orderId = "MY" + orders.incrementAndGet();
                    String callback = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/notify?orderid="
                            + orderId + "&server=" + Uri.encode(params.getOrDefault("serverId", ""));
                    answer.append(",\"orderid\":").append(JSONObject.quote(orderId)).append(",\"callback\":").append(JSONObject.quote(callback));
                }
                break;
            }
            case "/report":
                reports.add(params);
                answer.append("\"result\":1");
                break;
            default:
                status = 404;
                answer.append("\"result\":0");
        }
        byte[] body = answer.append('}').toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
