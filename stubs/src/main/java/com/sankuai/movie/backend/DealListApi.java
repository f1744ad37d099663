// Stand-in for the app's HTTP API server, which can't be had: a cinema's group-buy deals, computed from dealorders.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * dealorders.json holds the deals, each naming the cinema that sells it.
 */
final class DealListApi {
    private final JsonArray deals;

    DealListApi(JsonObject data) {
        deals = data.getAsJsonArray("deals");
    }

    /** goods/queryDealList.json?cinemaId= : the deals that the cinema sells. */
    void deals(HttpExchange exchange) throws IOException {
        String cinemaId = ApiServer.query(exchange).get("cinemaId");
        JsonArray found = new JsonArray();
        for (JsonElement deal : deals) {
            if (deal.getAsJsonObject().get("cinemaId").getAsString().equals(cinemaId)) {
                found.add(deal);
            }
        }
        JsonObject data = new JsonObject();
        data.add("DealList", found);
        ApiServer.answer(exchange, data);
    }
}
