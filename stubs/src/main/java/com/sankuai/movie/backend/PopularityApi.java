// Stand-in for the app's HTTP API server, which can't be had: the popularity ranks of TV series and variety shows, computed from tvpopularity.json.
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
 * tvpopularity.json holds the shows of the popularity ranks, each with its kind (showType: 0 a TV
 * series, 1 a variety show), name, today's popularity and yesterday's.
 */
final class PopularityApi {
    private final JsonArray shows;

    PopularityApi(JsonObject data) {
        shows = data.getAsJsonArray("shows");
    }

    /**
     * mmdb/movie/v1/popularity.json?userId=&limit=&showType= : the first limit shows of that kind,
     * most popular first, each with its rank, name, popularity (hotValue) and its rise since
     * yesterday (hotDiff).
     */
    void popularity(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String showType = query.getOrDefault("showType", "0");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement each : shows) {
            JsonObject show = each.getAsJsonObject();
            if (show.get("showType").getAsString().equals(showType)) {
                JsonObject entry = new JsonObject();
                entry.add("movieId", show.get("id"));
                entry.add("movieName", show.get("name"));
                entry.add("hotValue", show.get("hotValue"));
                entry.addProperty("hotDiff", show.get("hotValue").getAsDouble() - show.get("yesterdayHotValue").getAsDouble());
                found.add(entry);
            }
        }
        found.sort((a, b) -> Double.compare(b.get("hotValue").getAsDouble(), a.get("hotValue").getAsDouble()));
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : found.size();
        JsonArray ranked = new JsonArray();
        for (int i = 0; i < found.size() && i < limit; i++) {
            found.get(i).addProperty("rank", i + 1);
            ranked.add(found.get(i));
        }
        ApiServer.answer(exchange, ranked);
    }
}
