// Stand-in for the app's HTTP API server, which can't be had: a user's collected items, computed from collections.json.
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
 * collections.json holds the items that users collected, each naming its user, its kind
 * (likeType) and the object collected.
 */
final class CollectionApi {
    private final JsonArray collections;
    private final UserApi users;

    CollectionApi(JsonObject data, UserApi users) {
        collections = data.getAsJsonArray("collections");
        this.users = users;
    }

    /**
     * ugc/user/collections.json?offset=&limit=&type= : the items of the user whose token the
     * "token" header holds, the latest collected first (type 1: the earliest first), one page of
     * them, data beside paging.
     */
    void collections(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : collections) {
            JsonObject one = item.getAsJsonObject();
            if (userId != 0 && one.get("userId").getAsLong() == userId) {
                found.add(one);
            }
        }
        int order = "1".equals(query.get("type")) ? 1 : -1;
        found.sort((a, b) -> order * Long.compare(a.get("collectTime").getAsLong(), b.get("collectTime").getAsLong()));
        ApiServer.answerPage(exchange, found, query);
    }
}
