// Stand-in for the recommendations, Kusto and Kibana servers (not reachable here): a local HTTP
// server. GET /recommendations answers the placement and item count that it asks for; every
// request is recorded as "METHOD /path?query body".
package com.cyratra.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class StandInServer {
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** How long each answer waits, in ms. */
    public volatile long delayMillis;
    private final HttpServer mServer;

    public StandInServer() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.start();
    }

    public String getUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String path = exchange.getRequestURI().getPath();
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
                + " " + read(exchange.getRequestBody()));
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String body = "{}";
        if (path.equals("/recommendations")) {
            Map<String, String> params = parse(query);
            StringBuilder items = new StringBuilder();
            int count = Integer.parseInt(params.get("count"));
            for (int i = 1; i <= count; i++) {
                items.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"title\":\"")
                        .append(params.get("placement")).append(' ').append(i).append("\"}");
            }
            body = "{\"id\":\"" + UUID.randomUUID() + "\",\"placements\":[{\"name\":\""
                    + params.get("placement") + "\",\"items\":[" + items + "]}]}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
