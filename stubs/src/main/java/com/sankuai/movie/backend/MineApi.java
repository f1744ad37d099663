// Stand-in for the app's HTTP API server, which can't be had: a signed-in user's seat coupons and a user's wished and seen movies, computed from mine.json and movies.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mine.json holds each user's seat coupons (code, title, value, the least spend, end time and
 * their descriptions; the token header names the user) and each user's actions on movies (wished,
 * actionType 0, or seen, 2, with the time and the user's rating comment).
 */
final class MineApi {
    private final JsonArray seatCoupons;
    private final JsonArray userActions;
    private final Map<Long, JsonObject> movies = new HashMap<>();
    private final UserApi users;

    MineApi(JsonObject data, JsonObject movieData, UserApi users) {
        this.seatCoupons = data.getAsJsonArray("seatCoupons");
        this.userActions = data.getAsJsonArray("userActions");
        for (JsonElement movie : movieData.getAsJsonArray("movies")) {
            movies.put(movie.getAsJsonObject().get("id").getAsLong(), movie.getAsJsonObject());
        }
        this.users = users;
    }

    /**
     * review/user/{userId}/artifacts.json?objType=&actionType=&tag=&offset=&limit= : one page of the
     * user's movies of that action, latest first, as the app's media items (name, score, wishes,
     * category, stars and release date, the user's rating comment), under "itemList" beside
     * "total" and "paging"; a tag other than "all" keeps the movies whose category holds it.
     */
    void userActions(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 5 || !"user".equals(path[2]) || !"artifacts.json".equals(path[4])) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = Long.parseLong(path[3]);
        Map<String, String> query = ApiServer.query(exchange);
        String tag = query.getOrDefault("tag", "all");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : userActions) {
            JsonObject action = element.getAsJsonObject();
            JsonObject movie = movies.get(action.get("objId").getAsLong());
            if (action.get("userId").getAsLong() != userId || movie == null
                    || !action.get("objType").getAsString().equals(query.getOrDefault("objType", "0"))
                    || !action.get("actionType").getAsString().equals(query.getOrDefault("actionType", "0"))
                    || !("all".equals(tag) || tag.isEmpty() || movie.get("cat").getAsString().contains(tag))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("objId", movie.get("id"));
            item.add("objType", action.get("objType"));
            item.add("name", movie.get("nm"));
            item.add("score", movie.get("sc"));
            item.add("wishnum", movie.get("wish"));
            item.add("showSt", movie.get("showst"));
            item.add("desc1", movie.get("cat"));
            item.add("desc2", movie.get("star"));
            item.add("desc3", movie.get("rt"));
            item.addProperty("time", action.get("time").getAsLong());
            if (action.has("comment")) {
                item.add("comment", action.get("comment"));
            }
            found.add(item);
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        JsonObject page = ApiServer.page(found, query, "itemList");
        page.addProperty("total", found.size());
        ApiServer.answer(exchange, page);
    }

    /** GET coupon/user/coupon/list.json (header token) : the token's user's seat coupons; none for an unknown token. */
    void seatCoupons(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        JsonArray found = new JsonArray();
        for (JsonElement coupon : seatCoupons) {
            if (coupon.getAsJsonObject().get("userId").getAsLong() == userId) {
                found.add(coupon);
            }
        }
        ApiServer.answer(exchange, found);
    }
}
