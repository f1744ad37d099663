// Stand-in for the app's HTTP API server, which can't be had: a movie's related films, computed from movies.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * A movie's related films are the other movies of movies.json that share one of its categories
 * (cat), in their order.
 */
final class RelatedFilmApi {
    private final JsonArray movies;

    RelatedFilmApi(JsonObject movieData) {
        movies = movieData.getAsJsonArray("movies");
    }

    /**
     * mmdb/movie/{id}/feature/relatedFilm.json: one tag view whose items are the related films,
     * each with its name (title), its id (desc), its score (sc) and wish count (wishNum); no tag
     * view for an unknown movie or one with no related film.
     */
    JsonArray films(String id) {
        List<String> cats = null;
        for (JsonElement each : movies) {
            JsonObject movie = each.getAsJsonObject();
            if (movie.get("id").getAsString().equals(id) && movie.has("cat")) {
                cats = Arrays.asList(movie.get("cat").getAsString().split(","));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement each : movies) {
            JsonObject movie = each.getAsJsonObject();
            if (cats == null || movie.get("id").getAsString().equals(id) || !movie.has("cat")) {
                continue;
            }
            boolean shared = false;
            for (String cat : movie.get("cat").getAsString().split(",")) {
                shared |= cats.contains(cat);
            }
            if (shared) {
                JsonObject item = new JsonObject();
                item.add("title", movie.get("nm"));
                item.addProperty("desc", movie.get("id").getAsString());
                if (movie.has("sc")) {
                    item.add("sc", movie.get("sc"));
                }
                item.add("wishNum", movie.get("wish"));
                items.add(item);
            }
        }
        JsonArray views = new JsonArray();
        if (items.size() > 0) {
            JsonObject view = new JsonObject();
            view.add("items", items);
            views.add(view);
        }
        return views;
    }
}
