// Stand-in for the app's HTTP API server, which can't be had: a signed-in user's message groups and unread count, computed from users.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * users.json holds each user's message groups (comments and likes, questions, ...) with their
 * unread count and latest message; the token header names the user.
 */
final class MessageApi {
    private final JsonArray groups;
    private final UserApi users;

    MessageApi(JsonObject data, UserApi users) {
        this.groups = data.getAsJsonArray("messageGroups");
        this.users = users;
    }

    /** api/message/group.json (header token) : the message groups of the token's user. */
    void groups(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        JsonArray found = new JsonArray();
        for (JsonElement group : groups) {
            if (group.getAsJsonObject().get("userId").getAsLong() == userId) {
                found.add(group);
            }
        }
        ApiServer.answer(exchange, found);
    }

    /** api/message/unread.json?userId= (header token) : the token's user's unread messages, summed over its groups. */
    void unread(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        int unread = 0;
        for (JsonElement group : groups) {
            if (group.getAsJsonObject().get("userId").getAsLong() == userId) {
                unread += group.getAsJsonObject().get("unreadCount").getAsInt();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", userId > 0);
        answer.addProperty("unreadCount", unread);
        ApiServer.answer(exchange, answer);
    }
}
