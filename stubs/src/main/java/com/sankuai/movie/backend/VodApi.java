// Stand-in for the app's HTTP API server, which can't be had: the online player path, computed from vod.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * vod.json holds, for each movie that can be watched online, the app link and the web link of its
 * player, and the on-demand offer of the movies sold for playing (free or its price, how long a
 * purchase lasts, the free part's length, the tokens of the users who bought it). The movie's
 * name, category, length and score come from movies.json.
 */
final class VodApi {
    private final JsonObject data;
    private final JsonObject movies;

    VodApi(JsonObject data, JsonObject movies) {
        this.data = data;
        this.movies = movies;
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

    /** play/client/merchandise/detail.json?movieId= : the movie and its offer for the user of the token header; 404 for a movie not sold. */
    void merchandiseDetail(HttpExchange exchange) throws IOException {
        JsonObject offer = offer(exchange);
        if (offer == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject movie = movie(offer.get("movieId").getAsLong());
        JsonObject movieData = new JsonObject();
        movieData.add("name", movie.get("nm"));
        movieData.add("category", movie.get("cat"));
        movieData.addProperty("duration", movie.get("dur").getAsInt() + "分钟");
        movieData.addProperty("score", movie.get("sc").getAsString());
        JsonObject play = new JsonObject();
        play.add("free", offer.get("free"));
        play.addProperty("hasAuthority", paid(exchange, offer));
        play.add("price", offer.get("price"));
        play.add("effective", offer.get("effective"));
        play.add("expireDesc", offer.get("effective"));
        JsonObject detail = new JsonObject();
        detail.add("movie", movieData);
        detail.add("play", play);
        ApiServer.answer(exchange, detail);
    }

    /** play/client/merchandise/videourl.json?movieId= : the movie's stream on this server, with the free part's length for a user who hasn't bought it. */
    void merchandiseVideoUrl(HttpExchange exchange) throws IOException {
        JsonObject offer = offer(exchange);
        if (offer == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject video = new JsonObject();
        video.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/play/client/stream/" + offer.get("movieId").getAsString() + ".m3u8");
        video.addProperty("trySeconds", offer.get("free").getAsBoolean() || paid(exchange, offer) ? 0 : offer.get("trySeconds").getAsLong());
        JsonObject result = new JsonObject();
        result.add("video", video);
        ApiServer.answer(exchange, result);
    }

    private JsonObject offer(HttpExchange exchange) throws IOException {
        String movieId = ApiServer.query(exchange).get("movieId");
        for (JsonElement element : data.getAsJsonArray("merchandise")) {
            if (element.getAsJsonObject().get("movieId").getAsString().equals(movieId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject movie(long movieId) {
        for (JsonElement element : movies.getAsJsonArray("movies")) {
            if (element.getAsJsonObject().get("id").getAsLong() == movieId) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("vod.json names a movie that movies.json lacks: " + movieId);
    }

    private static boolean paid(HttpExchange exchange, JsonObject offer) {
        String token = exchange.getRequestHeaders().getFirst("token");
        JsonArray buyers = offer.getAsJsonArray("paidTokens");
        return token != null && buyers.contains(new JsonPrimitive(token));
    }
}
