// Stand-in for the app's HTTP API server, which can't be had: the status of a user's e-member card order, computed from emember.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * emember.json holds the card orders (apply order, card, whose, the seat order it came with, the
 * card's name) and the texts of an unpaid order. Nothing is ever paid here, so every order stays
 * unpaid.
 */
final class EmemberApi {
    private final JsonObject data;
    private final UserApi users;

    EmemberApi(JsonObject data, UserApi users) {
        this.data = data;
        this.users = users;
    }

    /**
     * emember/v2/discountCard/apply/status.json?applyOrderId=&ememberCardId= (header token) : the
     * order's status as the pay result reads it: unpaid (applyStatus 0, none of opening 5, opened
     * 10 or failed 20), its title and the card's name in its desc, and the seat order it came with.
     * Else success false with 1001: no such order of the user's.
     */
    void status(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        for (JsonElement element : data.getAsJsonArray("cardOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("applyOrderId").getAsString().equals(query.get("applyOrderId"))
                    && order.get("ememberCardId").getAsString().equals(query.get("ememberCardId"))
                    && order.get("userId").getAsLong() == userId) {
                JsonObject unpaid = data.getAsJsonObject("unpaid");
                JsonObject status = new JsonObject();
                status.addProperty("applyStatus", 0);
                status.add("applyDesc", unpaid.get("applyDesc"));
                status.addProperty("desc", String.format(unpaid.get("desc").getAsString(), order.get("cardName").getAsString()));
                status.add("seatOrderId", order.get("seatOrderId"));
                ApiServer.answer(exchange, status);
                return;
            }
        }
        ApiServer.fail(exchange, 1001, "No such order");
    }
}
