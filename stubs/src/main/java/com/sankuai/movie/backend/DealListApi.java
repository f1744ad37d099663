// Stand-in for the app's HTTP API server, which can't be had: a cinema's group-buy deals, one deal with the cinemas that sell it, and a city's new deals, computed from dealorders.json and cinemas.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * dealorders.json holds the deals, each naming the cinema that sells it; cinemas.json names each
 * cinema's city.
 */
final class DealListApi {
    private final JsonArray deals;
    private final JsonArray cinemas;

    DealListApi(JsonObject data, JsonObject cinemaData) {
        deals = data.getAsJsonArray("deals");
        cinemas = cinemaData.getAsJsonArray("cinemas");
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

    /**
     * goods/queryDealById.json?dealId= : the deal and the cinemas that sell it, as the deal pages
     * parse them (dealDetail and cinemaInfoList at the top, without the envelope); an unknown deal
     * is 404.
     */
    void deal(HttpExchange exchange) throws IOException {
        String dealId = ApiServer.query(exchange).get("dealId");
        JsonObject found = null;
        JsonArray sellers = new JsonArray();
        for (JsonElement deal : deals) {
            if (deal.getAsJsonObject().get("dealId").getAsString().equals(dealId)) {
                found = deal.getAsJsonObject();
                for (JsonElement cinema : cinemas) {
                    if (cinema.getAsJsonObject().get("id").getAsString().equals(found.get("cinemaId").getAsString())) {
                        sellers.add(cinema);
                    }
                }
            }
        }
        if (found == null) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject body = new JsonObject();
        body.add("dealDetail", found);
        body.add("cinemaInfoList", sellers);
        ApiServer.send(exchange, body);
    }

    /** deal/cinema/new.json?ci= : the deals of the city's cinemas, keyed by the id of the cinema that sells them. */
    void newDeals(HttpExchange exchange) throws IOException {
        String cityId = ApiServer.query(exchange).get("ci");
        JsonObject byCinema = new JsonObject();
        for (JsonElement cinema : cinemas) {
            if (!cinema.getAsJsonObject().get("cityId").getAsString().equals(cityId)) {
                continue;
            }
            String cinemaId = cinema.getAsJsonObject().get("id").getAsString();
            JsonArray found = new JsonArray();
            for (JsonElement deal : deals) {
                if (deal.getAsJsonObject().get("cinemaId").getAsString().equals(cinemaId)) {
                    found.add(deal);
                }
            }
            if (found.size() > 0) {
                byCinema.add(cinemaId, found);
            }
        }
        ApiServer.answer(exchange, byCinema);
    }
}
