// Stand-in for the app's HTTP API server, which can't be had: a user's profile with their counts, a user's fans and the users they follow, with the signed-in viewer's follow state, computed from mine.json; the signed-in user follows or unfollows a user, kept in memory.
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
 * mine.json holds the community users ("snsUsers": id, nickName, avatarurl, signature, vipType) and
 * who follows whom ("userFollows": userId follows targetId, since time).
 */
final class SnsFollowApi {
    private final JsonArray users;
    private final JsonArray follows;
    private final UserApi accounts;

    SnsFollowApi(JsonObject data, UserApi accounts) {
        this.users = data.getAsJsonArray("snsUsers");
        this.follows = data.getAsJsonArray("userFollows");
        this.accounts = accounts;
    }

    /**
     * sns/user/fanslist.json and sns/user/followlist.json ?userId=&offset=&limit= : one page of the
     * users who follow userId (fanslist) or whom userId follows (followlist), latest first, each
     * with followStatus as the viewer of the "token" header sees it (0 not followed, 1 followed,
     * 2 followed both ways), under data.list beside "paging".
     */
    synchronized void list(HttpExchange exchange) throws IOException {
        boolean fans = exchange.getRequestURI().getPath().endsWith("/fanslist.json");
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("userId", "0"));
        String token = exchange.getRequestHeaders().getFirst("token");
        long viewerId = token == null ? 0 : accounts.userIdOfToken(token);
        List<JsonObject> links = new ArrayList<>();
        for (JsonElement element : follows) {
            JsonObject link = element.getAsJsonObject();
            if (link.get(fans ? "targetId" : "userId").getAsLong() == userId) {
                links.add(link);
            }
        }
        links.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject link : links) {
            long otherId = link.get(fans ? "userId" : "targetId").getAsLong();
            for (JsonElement element : users) {
                if (element.getAsJsonObject().get("id").getAsLong() == otherId) {
                    JsonObject user = element.getAsJsonObject().deepCopy();
                    boolean followed = follows(viewerId, otherId);
                    user.addProperty("followStatus", !followed ? 0 : follows(otherId, viewerId) ? 2 : 1);
                    found.add(user);
                }
            }
        }
        JsonObject paged = ApiServer.page(found, query, "list");
        JsonObject body = new JsonObject();
        JsonObject data = new JsonObject();
        data.add("list", paged.get("list"));
        body.add("data", data);
        body.add("paging", paged.get("paging"));
        body.addProperty("success", true);
        ApiServer.send(exchange, body);
    }

    /**
     * sns/user/v2/profile.json?userId= : that user of snsUsers with the count of their fans
     * (fansNum) and of the users they follow (followNum), and followStatus as the viewer of the
     * "token" header sees them (as list does); 404 for an unknown user.
     */
    synchronized void profile(HttpExchange exchange) throws IOException {
        long userId = Long.parseLong(ApiServer.query(exchange).getOrDefault("userId", "0"));
        String token = exchange.getRequestHeaders().getFirst("token");
        long viewerId = token == null ? 0 : accounts.userIdOfToken(token);
        for (JsonElement element : users) {
            if (element.getAsJsonObject().get("id").getAsLong() == userId) {
                JsonObject user = element.getAsJsonObject().deepCopy();
                int fans = 0;
                int following = 0;
                for (JsonElement link : follows) {
                    fans += link.getAsJsonObject().get("targetId").getAsLong() == userId ? 1 : 0;
                    following += link.getAsJsonObject().get("userId").getAsLong() == userId ? 1 : 0;
                }
                user.addProperty("fansNum", fans);
                user.addProperty("followNum", following);
                user.addProperty("followStatus", !follows(viewerId, userId) ? 0 : follows(userId, viewerId) ? 2 : 1);
                ApiServer.answer(exchange, user);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    /**
     * POST sns/user/follow.json and sns/user/unfollow.json (form: userId) : the user of the "token"
     * header follows userId from now on, or no longer follows them. Answers {"result": true}; 401
     * for an unknown token, 404 for an unknown user. Kept in memory: both lists read it back.
     */
    synchronized void follow(HttpExchange exchange) throws IOException {
        boolean follow = exchange.getRequestURI().getPath().endsWith("/follow.json");
        String token = exchange.getRequestHeaders().getFirst("token");
        long viewerId = token == null ? 0 : accounts.userIdOfToken(token);
        long targetId = Long.parseLong(ApiServer.form(exchange).getOrDefault("userId", "0"));
        if (viewerId == 0) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        boolean known = false;
        for (JsonElement element : users) {
            known |= element.getAsJsonObject().get("id").getAsLong() == targetId;
        }
        if (!known) {
            ApiServer.notFound(exchange);
            return;
        }
        for (int i = follows.size() - 1; i >= 0; i--) {
            JsonObject link = follows.get(i).getAsJsonObject();
            if (link.get("userId").getAsLong() == viewerId && link.get("targetId").getAsLong() == targetId) {
                follows.remove(i);
            }
        }
        if (follow) {
            JsonObject link = new JsonObject();
            link.addProperty("userId", viewerId);
            link.addProperty("targetId", targetId);
            link.addProperty("time", System.currentTimeMillis());
            follows.add(link);
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("result", true);
        ApiServer.send(exchange, body);
    }

    private boolean follows(long userId, long targetId) {
        for (JsonElement element : follows) {
            JsonObject link = element.getAsJsonObject();
            if (link.get("userId").getAsLong() == userId && link.get("targetId").getAsLong() == targetId) {
                return true;
            }
        }
        return false;
    }
}
