// Stand-in for the live server, which can't be had: a user's guardians, the anchors a user guards, and following, from live.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * live.json holds the live users (id and nick name), who guards whom, and who follows whom. Lists
 * come in pages of {@link #PAGE_SIZE}, each user marked followed when the asking user follows it;
 * follows made through the server are kept while it runs.
 */
final class LiveApi {
    static final int PAGE_SIZE = 20;

    private final Map<Long, String> names = new HashMap<>();
    private final JsonArray guards;
    private final Set<String> follows = new HashSet<>();

    LiveApi(JsonObject data) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            names.put(user.get("userId").getAsLong(), user.get("nickName").getAsString());
        }
        guards = data.getAsJsonArray("guards");
        for (JsonElement element : data.getAsJsonArray("follows")) {
            JsonObject follow = element.getAsJsonObject();
            follows.add(follow.get("userId").getAsLong() + ">" + follow.get("targetId").getAsLong());
        }
    }

    /** live/guardian/list.json?userId=&page= : the users who guard userId, paged. */
    void guardians(HttpExchange exchange) throws IOException {
        list(exchange, "anchor", "guardian");
    }

    /** live/guardian/others.json?userId=&page= : the anchors that userId guards, paged. */
    void guarded(HttpExchange exchange) throws IOException {
        list(exchange, "guardian", "anchor");
    }

    private void list(HttpExchange exchange, String byKey, String listKey) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        JsonArray all = new JsonArray();
        synchronized (follows) {
            for (JsonElement element : guards) {
                JsonObject guard = element.getAsJsonObject();
                if (guard.get(byKey).getAsLong() == userId) {
                    long id = guard.get(listKey).getAsLong();
                    JsonObject user = new JsonObject();
                    user.addProperty("userId", id);
                    user.addProperty("nickName", names.get(id));
                    user.addProperty("followed", follows.contains(userId + ">" + id));
                    all.add(user);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", all.size());
        answer.addProperty("page", page);
        answer.add("list", list);
        ApiServer.answer(exchange, answer);
    }

    /**
     * POST live/user/follow.json (userId, targetId): userId follows targetId, or unfollows it when
     * it follows it already; an unknown user answers 404.
     */
    void follow(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = Long.parseLong(form.getOrDefault("userId", "0"));
        long targetId = Long.parseLong(form.getOrDefault("targetId", "0"));
        if (!names.containsKey(userId) || !names.containsKey(targetId)) {
            ApiServer.notFound(exchange);
            return;
        }
        boolean followed;
        synchronized (follows) {
            String key = userId + ">" + targetId;
            followed = follows.add(key);
            if (!followed) {
                follows.remove(key);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("targetId", targetId);
        answer.addProperty("followed", followed);
        ApiServer.answer(exchange, answer);
    }
}
