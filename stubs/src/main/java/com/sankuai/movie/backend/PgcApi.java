// Stand-in for the app's HTTP API server, which can't be had: a PGC video's related videos, computed from videos.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** videos.json holds the videos of movies; each names its movie. Their play links are paths on this server. */
final class PgcApi {
    private final JsonArray videos;

    PgcApi(JsonObject data) {
        videos = data.getAsJsonArray("videos");
    }

    /**
     * mmdb/pgc/video/related.json?videoId= : the other videos of video videoId's movie, as
     * videos.json lists them, under pgcList, each with its title, play link on this server and
     * cover (imageUrl, and images when it has one); an unknown video has none.
     */
    void related(HttpExchange exchange) throws IOException {
        String videoId = ApiServer.query(exchange).getOrDefault("videoId", "0");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String movieId = null;
        for (JsonElement item : videos) {
            if (item.getAsJsonObject().get("id").getAsString().equals(videoId)) {
                movieId = item.getAsJsonObject().get("movieId").getAsString();
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement item : videos) {
            JsonObject video = item.getAsJsonObject();
            if (video.get("movieId").getAsString().equals(movieId) && !video.get("id").getAsString().equals(videoId)) {
                JsonObject related = new JsonObject();
                related.add("id", video.get("id"));
                related.add("title", video.get("tl"));
                related.addProperty("url", base + video.get("url").getAsString());
                related.add("imageUrl", video.get("img"));
                if (!video.get("img").getAsString().isEmpty()) {
                    JsonObject image = new JsonObject();
                    image.add("url", video.get("img"));
                    JsonArray images = new JsonArray();
                    images.add(image);
                    related.add("images", images);
                }
                list.add(related);
            }
        }
        JsonObject data = new JsonObject();
        data.add("pgcList", list);
        ApiServer.answer(exchange, data);
    }
}
