// Stand-in for the maker's remote-config (Horn) service, which can't be had: each config type's config and version, computed from hornconfigs.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * hornconfigs.json holds the config types, each with its version, cache and poll durations (minutes),
 * its released config and, for the test os (android_test), its test config. A type's answer carries
 * the config text as "customer" and the version and durations as "horn"; its ETag names the type,
 * os and version, so a request that already holds that version is answered 304 (not modified).
 */
final class HornApi {
    private final JsonObject types;

    HornApi(JsonObject data) {
        types = data.getAsJsonObject("types");
    }

    /** GET horn?from=TYPE&os=... : one type's answer with its ETag; 304 on If-None-Match; 404 for an unknown type. */
    void single(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String type = query.get("from");
        String os = query.get("os");
        JsonObject answer = answer(type, os);
        if (answer == null) {
            ApiServer.notFound(exchange);
            return;
        }
        String eTag = eTag(type, os);
        exchange.getResponseHeaders().set("ETag", eTag);
        if (eTag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return;
        }
        send(exchange, answer);
    }

    /**
     * POST hornNew : the body names each type asked, with the ETag held and the query (its os); the
     * answer holds, by type, the ETag and the data of each type that changed. Types unknown or
     * unchanged are left out.
     */
    void merged(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject asked = JsonParser.parseString(body).getAsJsonObject();
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : asked.entrySet()) {
            String type = entry.getKey();
            JsonObject one = JsonParser.parseString(entry.getValue().getAsString()).getAsJsonObject();
            String os = osOf(one.has("query") ? one.get("query").getAsString() : "");
            JsonObject answer = answer(type, os);
            if (answer == null) {
                continue;
            }
            String eTag = eTag(type, os);
            if (one.has("etag") && eTag.equals(one.get("etag").getAsString())) {
                continue;
            }
            JsonObject typeResult = new JsonObject();
            typeResult.addProperty("etag", eTag);
            typeResult.addProperty("data", answer.toString());
            result.addProperty(type, typeResult.toString());
        }
        send(exchange, result);
    }

    private JsonObject answer(String type, String os) {
        if (type == null || !types.has(type)) {
            return null;
        }
        JsonObject config = types.getAsJsonObject(type);
        JsonElement content = "android_test".equals(os) && config.has("test") ? config.get("test") : config.get("config");
        JsonObject horn = new JsonObject();
        horn.addProperty("version", config.get("version").getAsLong());
        horn.addProperty("cacheDuration", config.has("cacheDuration") ? config.get("cacheDuration").getAsLong() : 10);
        horn.addProperty("pollDuration", config.has("pollDuration") ? config.get("pollDuration").getAsLong() : 0);
        JsonObject answer = new JsonObject();
        answer.addProperty("customer", content.isJsonPrimitive() ? content.getAsString() : content.toString());
        answer.addProperty("horn", horn.toString());
        return answer;
    }

    private String eTag(String type, String os) {
        return "\"" + type + "-" + ("android_test".equals(os) ? "test" : "release") + "-"
                + types.getAsJsonObject(type).get("version").getAsLong() + "\"";
    }

    private static String osOf(String query) {
        for (String pair : query.split("&")) {
            if (pair.startsWith("os=")) {
                return pair.substring(3);
            }
        }
        return "android";
    }

    private static void send(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
