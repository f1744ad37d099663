// Stand-in for the app's HTTP API server, which can't be had: the online player path, computed from vod.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * vod.json holds, for each movie that can be watched online, the app link and the web link of its
 * player.
 */
final class VodApi {
    private final JsonObject data;

    VodApi(JsonObject data) {
        this.data = data;
    }

    /** mmdb/vod/video/schema.json?movieId= : that movie's player links; 404 for a movie not online. */
    void schema(HttpExchange exchange) throws IOException {
        String movieId = ApiServer.query(exchange).get("movieId");
        for (JsonElement player : data.getAsJsonArray("players")) {
            JsonObject entry = player.getAsJsonObject();
            if (entry.get("movieId").getAsString().equals(movieId)) {
                JsonObject schema = new JsonObject();
                schema.add("appSchema", entry.get("appSchema"));
                schema.add("h5Schema", entry.get("h5Schema"));
                ApiServer.answer(exchange, schema);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }
}
