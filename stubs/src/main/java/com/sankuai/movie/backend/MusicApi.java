// Stand-in for the app's HTTP API server, which can't be had: a movie's soundtrack list and album, computed from musics.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * musics.json holds the soundtracks, each naming its movie, with a title, the album, the tracks and
 * the music platforms that carry it.
 */
final class MusicApi {
    private final JsonArray soundtracks;

    MusicApi(JsonObject data) {
        soundtracks = data.getAsJsonArray("soundtracks");
    }

    /**
     * mmdb/movie/{movieId}/feature/musics.json : the movie's soundtrack, its title and tracks;
     * mmdb/movie/{movieId}/feature/album.json : its album, the name, the singer and the movie.
     */
    void musics(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        boolean album = path.length == 6 && "album.json".equals(path[5]);
        if (path.length != 6 || !"feature".equals(path[4]) || !("musics.json".equals(path[5]) || album)) {
            ApiServer.notFound(exchange);
            return;
        }
        for (JsonElement soundtrack : soundtracks) {
            if (soundtrack.getAsJsonObject().get("movieId").getAsString().equals(path[3])) {
                if (album) {
                    JsonObject answer = soundtrack.getAsJsonObject().getAsJsonObject("album").deepCopy();
                    answer.add("movieId", soundtrack.getAsJsonObject().get("movieId"));
                    ApiServer.answer(exchange, answer);
                    return;
                }
                JsonObject answer = soundtrack.getAsJsonObject().deepCopy();
                answer.remove("movieId");
                answer.remove("album");
                ApiServer.answer(exchange, answer);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    /**
     * mmdb/movie/music/platform/{movieId}.json : the movie's soundtrack in brief: its title, the
     * first track's name, how many tracks it has and the music platforms that carry it
     * (platformTags); no tracks for a movie without a soundtrack.
     */
    void platforms(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String id = path[path.length - 1].replace(".json", "");
        JsonObject answer = new JsonObject();
        answer.addProperty("musicNum", 0);
        for (JsonElement each : soundtracks) {
            JsonObject soundtrack = each.getAsJsonObject();
            if (soundtrack.get("movieId").getAsString().equals(id)) {
                JsonArray items = soundtrack.getAsJsonArray("items");
                answer.add("title", soundtrack.get("title"));
                answer.add("musicName", items.get(0).getAsJsonObject().get("title"));
                answer.addProperty("musicNum", items.size());
                answer.add("musicPlatformTags", soundtrack.has("platformTags") ? soundtrack.get("platformTags") : new JsonArray());
            }
        }
        ApiServer.answer(exchange, answer);
    }
}
