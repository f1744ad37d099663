// Stand-in for the maker's log server, which can't be had: it takes the log reporter's batches and keeps the logs received.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * POST /{category path}: the body is a gzipped JSON array of requests, each with its category, env
 * and logs. Every log is kept with its request's category; the answer is 200 {"status":0} and
 * names the number of logs taken. A body that isn't such an array is refused with 400.
 */
final class LogApi {
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());

    void upload(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            ApiServer.notFound(exchange);
            return;
        }
        int taken = 0;
        List<JsonObject> logs = new ArrayList<>();
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String json;
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonArray requests = JsonParser.parseString(json).getAsJsonArray();
            for (JsonElement element : requests) {
                JsonObject request = element.getAsJsonObject();
                String category = request.get("category").getAsString();
                request.getAsJsonObject("env");
                for (JsonElement log : request.getAsJsonArray("logs")) {
                    JsonObject kept = log.getAsJsonObject().deepCopy();
                    kept.addProperty("category", category);
                    logs.add(kept);
                    taken++;
                }
            }
        } catch (RuntimeException | IOException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        received.addAll(logs);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.addProperty("count", taken);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The logs taken so far, each with its request's category. */
    List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }
}
