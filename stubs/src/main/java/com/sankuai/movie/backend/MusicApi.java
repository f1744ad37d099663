// Stand-in for the app's HTTP API server, which can't be had: a movie's soundtrack list and album, computed from musics.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * musics.json holds the soundtracks, each naming its movie, with a title, the album and the tracks.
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
}
