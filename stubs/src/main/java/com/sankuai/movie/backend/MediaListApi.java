// Stand-in for the app's HTTP API server, which can't be had: the home page's media lists, computed from medialists.json and movies.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * medialists.json holds the home page's media lists by module (modelId) and column, each with its
 * title and its movies in order, with the words that the list says of each (desc2).
 */
final class MediaListApi {
    private final JsonArray lists;
    private final JsonObject movies = new JsonObject();

    MediaListApi(JsonObject data, JsonObject movieData) {
        lists = data.getAsJsonArray("mediaLists");
        for (JsonElement movie : movieData.getAsJsonArray("movies")) {
            movies.add(movie.getAsJsonObject().get("id").getAsString(), movie);
        }
    }

    /**
     * mmdb/homepage/itemlist.json?modelId=&column=&offset=&limit= : that module's column as the
     * envelope's one-element data list: its modelId, modelTitle, style 1 (rows), total and one page
     * of its movies ("itemList": id and type 0, name, score, wish count, show state, the movie's
     * showing line as desc3 and the list's words as desc2) beside the page's "paging". An unknown
     * module or column answers an empty list.
     */
    void items(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonArray found = new JsonArray();
        for (JsonElement item : lists) {
            JsonObject list = item.getAsJsonObject();
            if (!list.get("modelId").getAsString().equals(query.get("modelId")) || !list.get("column").getAsString().equals(query.get("column"))) {
                continue;
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement entry : list.getAsJsonArray("items")) {
                JsonObject movie = movies.getAsJsonObject(entry.getAsJsonObject().get("movieId").getAsString());
                JsonObject media = new JsonObject();
                media.add("objId", movie.get("id"));
                media.addProperty("objType", 0);
                media.add("name", movie.get("nm"));
                media.add("score", movie.get("sc"));
                media.add("wishnum", movie.get("wish"));
                media.add("showSt", movie.get("showst"));
                media.add("desc3", movie.get("showInfo"));
                media.add("desc2", entry.getAsJsonObject().get("desc2"));
                items.add(media);
            }
            JsonObject vo = ApiServer.page(items, query, "itemList");
            vo.add("modelId", list.get("modelId"));
            vo.add("modelTitle", list.get("modelTitle"));
            vo.addProperty("style", 1);
            vo.addProperty("total", items.size());
            found.add(vo);
        }
        ApiServer.answer(exchange, found);
    }
}
