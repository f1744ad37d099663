// Stand-in for the app's HTTP API server, which can't be had: a signed-in user's message groups and unread count, computed from users.json, the messages of a group, from messages.json (a deleted one left out), and each user's push switches, on until set.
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
 * users.json holds each user's message groups (comments and likes, questions, ...) with their
 * unread count and latest message; the token header names the user.
 */
final class MessageApi {
    private final JsonArray groups;
    private final UserApi users;
    private final JsonArray messages;
    /** Each user's push switches that were set, by user id and source name; a switch never set is on (1). */
    private final Map<String, Integer> pushSwitches = new HashMap<>();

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

    /**
     * POST api/message/delete.json?messageId= (header token) : drops that message of the token's
     * user, so later lists leave it out; success false for a message that is not the user's.
     */
    void delete(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        String messageId = ApiServer.query(exchange).getOrDefault("messageId", "");
        boolean deleted = false;
        for (int i = 0; i < messages.size() && !deleted; i++) {
            JsonObject message = messages.get(i).getAsJsonObject();
            if (message.get("userId").getAsLong() == userId && message.get("id").getAsString().equals(messageId)) {
                messages.remove(i);
                deleted = true;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", deleted);
        ApiServer.send(exchange, body);
    }

    /**
     * GET mc/push/switch/info.json?sourceNames=a,b&userId= : the user's push switches of those
     * names, each with its switchStatus (1 on, 0 off; on until the user sets it), as pushSwitchList.
     */
    void pushSwitchInfo(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String userId = query.getOrDefault("userId", "");
        JsonArray list = new JsonArray();
        for (String name : query.getOrDefault("sourceNames", "").split(",")) {
            if (!name.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("sourceName", name);
                item.addProperty("switchStatus", pushSwitches.getOrDefault(userId + "/" + name, 1));
                list.add(item);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("pushSwitchList", list);
        ApiServer.send(exchange, body);
    }

    /**
     * POST mc/push/switch/modify.json (form sourceName, switchStatus, userId) : keeps the user's
     * switch; success false without a user or with a status other than 0 or 1.
     */
    void modifyPushSwitch(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        String userId = form.getOrDefault("userId", "");
        String status = form.getOrDefault("switchStatus", "");
        boolean kept = "POST".equals(exchange.getRequestMethod()) && !userId.isEmpty()
                && !form.getOrDefault("sourceName", "").isEmpty() && ("0".equals(status) || "1".equals(status));
        if (kept) {
            pushSwitches.put(userId + "/" + form.get("sourceName"), Integer.parseInt(status));
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", kept);
        ApiServer.send(exchange, body);
    }
}
