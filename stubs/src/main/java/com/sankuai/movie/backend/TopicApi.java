// Stand-in for the app's HTTP API server, which can't be had: the community's topics (posts), computed from topics.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * topics.json holds the communities (groups) and their topics; each topic names its group, its
 * author and its comments (each with its author's id).
 */
final class TopicApi {
    private final JsonArray groups;
    private final JsonArray topics;

    TopicApi(JsonObject data) {
        groups = data.getAsJsonArray("groups");
        topics = data.getAsJsonArray("topics");
    }

    /**
     * sns/user/{userId}/topics.json and sns/user/{userId}/replyTopics.json ?offset=&limit= : the
     * topics the user wrote, or those the user commented on, newest first, one page of them.
     */
    void userTopics(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 5 || !path[3].matches("-?\\d+")) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = Long.parseLong(path[3]);
        if (path[4].equals("topics.json")) {
            page(exchange, topic -> topic.getAsJsonObject("author").get("id").getAsLong() == userId, "createdTime");
        } else if (path[4].equals("replyTopics.json")) {
            page(exchange, topic -> {
                for (JsonElement comment : topic.getAsJsonArray("comments")) {
                    if (comment.getAsJsonObject().get("authorId").getAsLong() == userId) {
                        return true;
                    }
                }
                return false;
            }, "createdTime");
        } else {
            ApiServer.notFound(exchange);
        }
    }

    /**
     * sns/topics/recommended.json?offset=&limit= : the topics marked recommended, the one with the
     * latest comment first, one page of them.
     */
    void recommended(HttpExchange exchange) throws IOException {
        page(exchange, topic -> topic.has("recommended") && topic.get("recommended").getAsBoolean(), "latestCommentTime");
    }

    /** One page of the topics that pass, the greatest of the given time first, as the app's paged lists read it: data beside paging. */
    private void page(HttpExchange exchange, Predicate<JsonObject> wanted, String time) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : topics) {
            JsonObject topic = item.getAsJsonObject();
            if (wanted.test(topic)) {
                found.add(post(topic));
            }
        }
        found.sort((a, b) -> Long.compare(b.get(time).getAsLong(), a.get(time).getAsLong()));
        JsonObject body = ApiServer.page(found, ApiServer.query(exchange), "data");
        body.addProperty("success", true);
        ApiServer.send(exchange, body);
    }

    /**
     * A topic as a post of the lists: its group's title, its comment count and the time of its
     * latest comment (its own time when it has none), without the comments.
     */
    private JsonObject post(JsonObject topic) {
        JsonObject post = topic.deepCopy();
        post.remove("comments");
        post.addProperty("commentCount", topic.getAsJsonArray("comments").size());
        long latest = topic.get("createdTime").getAsLong();
        for (JsonElement comment : topic.getAsJsonArray("comments")) {
            latest = Math.max(latest, comment.getAsJsonObject().get("createdTime").getAsLong());
        }
        post.addProperty("latestCommentTime", latest);
        for (JsonElement group : groups) {
            if (group.getAsJsonObject().get("id").getAsLong() == topic.get("groupId").getAsLong()) {
                post.addProperty("groupTitle", group.getAsJsonObject().get("title").getAsString());
            }
        }
        return post;
    }
}
