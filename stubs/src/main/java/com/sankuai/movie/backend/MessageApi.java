// Stand-in for the app's HTTP API server, which can't be had: a signed-in user's message groups and unread count, computed from users.json, and the messages of a group, from messages.json.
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
 * users.json holds each user's message groups (comments and likes, questions, ...) with their
 * unread count and latest message; the token header names the user.
 */
final class MessageApi {
    private final JsonArray groups;
    private final UserApi users;
    private final JsonArray messages;

    MessageApi(JsonObject data, UserApi users) throws IOException {
        this.groups = data.getAsJsonArray("messageGroups");
        this.users = users;
        this.messages = ApiServer.readData("messages.json").getAsJsonArray("messages");
    }

    /**
     * api/message/list.json?messageGroupId=&offset=&limit= (header token) : one page of the token's
     * user's messages of that group, latest first, beside its paging and the latest one's time.
     */
    void list(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        Map<String, String> query = ApiServer.query(exchange);
        String groupId = query.getOrDefault("messageGroupId", "");
        List<JsonObject> found = new ArrayList<>();
        long latest = 0;
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("userId").getAsLong() == userId && message.get("messageGroupId").getAsString().equals(groupId)) {
                found.add(message);
                latest = Math.max(latest, message.get("receiveTime").getAsLong());
            }
        }
        found.sort((a, b) -> Long.compare(b.get("receiveTime").getAsLong(), a.get("receiveTime").getAsLong()));
        JsonObject body = ApiServer.page(found, query, "data");
        body.addProperty("success", true);
        body.addProperty("timestamp", latest);
        ApiServer.send(exchange, body);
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
