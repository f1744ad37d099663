// Stand-in for the app's HTTP API server, which can't be had: the news list of a movie (or other target), computed from news.json.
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
 * news.json holds news items; each names the target type and id it belongs to.
 */
final class NewsApi {
    private final JsonArray news;

    NewsApi(JsonObject data) {
        news = data.getAsJsonArray("news");
    }

    /** sns/news/v3/type/{type}/target/{targetId}.json?offset=&limit= : the target's news, newest first, one page of them. */
    void list(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String type = path[path.length - 3];
        String targetId = path[path.length - 1].replace(".json", "");
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : news) {
            JsonObject one = item.getAsJsonObject();
            if (one.get("targetType").getAsString().equals(type) && one.get("targetId").getAsString().equals(targetId)) {
                found.add(one);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        ApiServer.answer(exchange, ApiServer.page(found, query, "newsList"));
    }
}
