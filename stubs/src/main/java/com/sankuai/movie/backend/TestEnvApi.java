// Stand-in for the test-environment switch service of the maker, which can't be had: the environments and their service URLs, computed from testenvs.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * testenvs.json holds the environments, each with an id, a name and its service URLs by key. The
 * one-click switch reads plain JSON objects, not the app's envelope.
 */
final class TestEnvApi {
    private final Iterable<JsonElement> envs;

    TestEnvApi(JsonObject data) {
        envs = data.getAsJsonArray("envs");
    }

    /** api/env/list : every environment's name by its id. */
    void list(HttpExchange exchange) throws IOException {
        JsonObject names = new JsonObject();
        for (JsonElement env : envs) {
            JsonObject one = env.getAsJsonObject();
            names.addProperty(one.get("id").getAsString(), one.get("name").getAsString());
        }
        send(exchange, names);
    }

    /** api/env/get?envId= : that environment's service URLs by key; 404 for an unknown id. */
    void get(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String envId = query.get("envId");
        for (JsonElement env : envs) {
            JsonObject one = env.getAsJsonObject();
            if (one.get("id").getAsString().equals(envId)) {
                send(exchange, one.getAsJsonObject("urls"));
                return;
            }
        }
        ApiServer.notFound(exchange);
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
