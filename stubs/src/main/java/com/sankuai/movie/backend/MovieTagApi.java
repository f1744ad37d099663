// Stand-in for the app's HTTP API server, which can't be had: the movie library's tags and the movies that they pick, computed from movietags.json and movies.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * movietags.json holds the library's tag groups by name (cat: a category, source: a region, year,
 * sort: an order), each with its tags, and the movies of each region by its tag id. A category
 * picks the movies whose cat holds its name, a year those released in it.
 */
final class MovieTagApi {
    private final JsonArray tagTypes;
    private final JsonObject sources;
    private final JsonArray movies;

    MovieTagApi(JsonObject data, JsonObject movieData) {
        tagTypes = data.getAsJsonArray("tagTypes");
        sources = data.getAsJsonObject("sources");
        movies = movieData.getAsJsonArray("movies");
    }

    /** mmdb/search/movie/tag/types.json : the tag groups, each its tagTypeName and tagList, as the envelope's data list. */
    void types(HttpExchange exchange) throws IOException {
        ApiServer.answer(exchange, tagTypes);
    }

    /**
     * mmdb/search/movie/tag/list.json?catId=&sourceId=&yearId=&sortId=&offset=&limit= : the movies
     * that the tags pick (a missing tag, or a group's first tag for all, -1 or 0, picks all), the
     * most wished first or with sort 3 the best scored first, one page under "list" beside "total".
     */
    void list(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String cat = tagName("cat", query.get("catId"));
        String year = tagName("year", query.get("yearId"));
        JsonArray region = sources.getAsJsonArray(String.valueOf(query.get("sourceId")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : movies) {
            JsonObject movie = item.getAsJsonObject();
            if ((cat == null || movie.get("cat").getAsString().contains(cat)) && (year == null || movie.get("rt").getAsString().startsWith(year))
                    && (tagName("source", query.get("sourceId")) == null || region != null && region.contains(movie.get("id")))) {
                found.add(movie);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject movie) -> "3".equals(query.get("sortId"))
                ? movie.get("sc").getAsDouble() : movie.get("wish").getAsDouble()).reversed());
        JsonObject page = ApiServer.page(found, query, "list");
        page.remove("paging");
        page.addProperty("total", found.size());
        ApiServer.answer(exchange, page);
    }

    /** The name of the tag of that id in that group, or null when the group has no such tag. */
    private String tagName(String typeName, String tagId) {
        for (JsonElement type : tagTypes) {
            if (typeName.equals(type.getAsJsonObject().get("tagTypeName").getAsString())) {
                for (JsonElement tag : type.getAsJsonObject().getAsJsonArray("tagList")) {
                    if (tag.getAsJsonObject().get("tagId").getAsString().equals(tagId)) {
                        return tag.getAsJsonObject().get("tagName").getAsString();
                    }
                }
            }
        }
        return null;
    }
}
