// Stand-in for the web container's offline bundle service, which can't be had: the newest bundle of a scope and group, from offlinebundles.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * offlinebundles.json holds, by scope, its groups, each with its newest bundle (content hash,
 * whether it ships as an incremental patch, update time in epoch milliseconds).
 */
final class OfflineApi {
    private final JsonObject scopes;

    OfflineApi(JsonObject data) {
        scopes = data.getAsJsonObject("scopes");
    }

    /** POST offline/bundles {scope, group}: that group's newest bundle as {hash, incremental, updateTime}; 404 when none. */
    void bundles(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject groups = request.has("scope") ? scopes.getAsJsonObject(request.get("scope").getAsString()) : null;
        JsonObject bundle = groups != null && request.has("group") ? groups.getAsJsonObject(request.get("group").getAsString()) : null;
        if (bundle == null) {
            ApiServer.notFound(exchange);
            return;
        }
        byte[] bytes = bundle.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
