// Stand-in for the app's HTTP API server, which can't be had: the community's topics (posts), computed from topics.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * topics.json holds the communities (groups), the users who write in them and their topics; each
 * topic names its group, its author and its comments (each with its author's id). A topic marked
 * official is pinned at the head of its group's page.
 */
final class TopicApi {
    /** Ups that make a comment one of its topic's hot comments. */
    private static final int HOT_UPS = 10;

    private final JsonArray groups;
    private final JsonArray users;
    private final JsonArray topics;
    private final JsonArray types;
    private final JsonArray events;

    TopicApi(JsonObject data) {
        groups = data.getAsJsonArray("groups");
        users = data.getAsJsonArray("users");
        topics = data.getAsJsonArray("topics");
        types = data.getAsJsonArray("types");
        events = data.getAsJsonArray("events");
    }

    /** sns/types.json : the kinds of groups, each with the count of its groups. */
    void types(HttpExchange exchange) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement item : types) {
            JsonObject type = item.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement group : groups) {
                if (group.getAsJsonObject().get("typeId").getAsLong() == type.get("id").getAsLong()) {
                    count++;
                }
            }
            type.addProperty("groupCount", count);
            list.add(type);
        }
        ApiServer.answer(exchange, list);
    }

    /** sns/type/{typeId}/groups.json?offset=&limit= : the groups of that kind, each with its topic count, one page of them. */
    void typeGroups(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 5 || !path[3].matches("-?\\d+") || !path[4].equals("groups.json")) {
            ApiServer.notFound(exchange);
            return;
        }
        long typeId = Long.parseLong(path[3]);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : groups) {
            if (item.getAsJsonObject().get("typeId").getAsLong() == typeId) {
                found.add(withTopicCount(item.getAsJsonObject()));
            }
        }
        ApiServer.answerPage(exchange, found, ApiServer.query(exchange));
    }

    /** sns/events.json?offset=&limit= : the community's events, the latest held first, one page of them. */
    void events(HttpExchange exchange) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : events) {
            found.add(item.getAsJsonObject());
        }
        found.sort((a, b) -> Long.compare(b.get("eventTime").getAsLong(), a.get("eventTime").getAsLong()));
        ApiServer.answerPage(exchange, found, ApiServer.query(exchange));
    }

    /**
     * sns/group/{groupId}.json : the group with its topic count, or 404;
     * sns/group/{groupId}/normalTopics.json?offset=&limit= : its topics but the official ones, the
     * latest commented first, one page of them;
     * POST or DELETE sns/group/{groupId}/follow.json : see follow.
     */
    void group(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 4 && path[3].matches("-?\\d+\\.json")) {
            long groupId = Long.parseLong(path[3].substring(0, path[3].length() - ".json".length()));
            for (JsonElement item : groups) {
                if (item.getAsJsonObject().get("id").getAsLong() == groupId) {
                    ApiServer.answer(exchange, withTopicCount(item.getAsJsonObject()));
                    return;
                }
            }
        } else if (path.length == 5 && path[3].matches("-?\\d+") && path[4].equals("follow.json")) {
            follow(exchange, Long.parseLong(path[3]));
            return;
        } else if (path.length == 5 && path[3].matches("-?\\d+") && path[4].equals("normalTopics.json")) {
            long groupId = Long.parseLong(path[3]);
            page(exchange, topic -> topic.get("groupId").getAsLong() == groupId && !flag(topic, "official"), "latestCommentTime");
            return;
        }
        ApiServer.notFound(exchange);
    }

    /**
     * sns/topic/topDaily.json : the ten most commented topics, the latest commented first among
     * equals;
     * sns/topic/official/topics.json?groupId= : the group's official topics, newest first;
     * sns/topic/v2/{topicId}.json : a topic as {"topic": post}, or 404;
     * sns/topic/{topicId}/comments.json?type=&offset=&limit= : its comments, newest first for
     * type 2 (else in the order written), one page of them, each with its author;
     * sns/topic/{topicId}/comments/hot.json : see hotComments.
     */
    void topic(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 4 && path[3].equals("topDaily.json")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement item : topics) {
                found.add(post(item.getAsJsonObject()));
            }
            found.sort((a, b) -> a.get("commentCount").getAsInt() != b.get("commentCount").getAsInt()
                    ? b.get("commentCount").getAsInt() - a.get("commentCount").getAsInt()
                    : Long.compare(b.get("latestCommentTime").getAsLong(), a.get("latestCommentTime").getAsLong()));
            JsonArray list = new JsonArray();
            found.stream().limit(10).forEach(list::add);
            ApiServer.answer(exchange, list);
            return;
        }
        if (path.length == 5 && path[3].equals("official") && path[4].equals("topics.json")) {
            String groupId = ApiServer.query(exchange).get("groupId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement item : topics) {
                JsonObject topic = item.getAsJsonObject();
                if (flag(topic, "official") && topic.get("groupId").getAsString().equals(groupId)) {
                    found.add(post(topic));
                }
            }
            found.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            ApiServer.answer(exchange, list);
            return;
        }
        if (path.length == 6 && path[4].equals("comments") && path[5].equals("hot.json")) {
            hotComments(exchange, path[3]);
            return;
        }
        JsonObject topic = null;
        String id = path.length == 5 && path[3].equals("v2") && path[4].endsWith(".json")
                ? path[4].substring(0, path[4].length() - ".json".length()) : path.length == 5 ? path[3] : "";
        for (JsonElement item : topics) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                topic = item.getAsJsonObject();
            }
        }
        if (topic != null && path[3].equals("v2")) {
            JsonObject detail = new JsonObject();
            detail.add("topic", post(topic));
            ApiServer.answer(exchange, detail);
        } else if (topic != null && path[4].equals("comments.json")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement item : topic.getAsJsonArray("comments")) {
                JsonObject comment = item.getAsJsonObject().deepCopy();
                comment.add("author", user(comment.remove("authorId").getAsLong()));
                comment.add("created", comment.remove("createdTime"));
                found.add(comment);
            }
            if ("2".equals(ApiServer.query(exchange).get("type"))) {
                found.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
            }
            ApiServer.answerPage(exchange, found, ApiServer.query(exchange));
        } else {
            ApiServer.notFound(exchange);
        }
    }

    /**
     * json/topic/{postId} : the post page's header data, as {"entity": {id, type 1, title,
     * articles}}: its related articles are the other topics of its group, newest first, each with
     * its author's name, time, views, comment count and the post page's link; 404 for an unknown
     * post.
     */
    void header(HttpExchange exchange) throws IOException {
        String id = exchange.getRequestURI().getPath().substring("/json/topic/".length());
        for (JsonElement item : topics) {
            JsonObject topic = item.getAsJsonObject();
            if (!topic.get("id").getAsString().equals(id)) {
                continue;
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement other : topics) {
                if (other != item && other.getAsJsonObject().get("groupId").equals(topic.get("groupId"))) {
                    found.add(post(other.getAsJsonObject()));
                }
            }
            found.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
            JsonArray articles = new JsonArray();
            for (JsonObject post : found) {
                JsonObject article = new JsonObject();
                article.addProperty("type", 1);
                article.add("title", post.get("title"));
                article.add("author", post.getAsJsonObject("author").get("nickName"));
                article.add("created", post.get("createdTime"));
                article.add("viewCount", post.get("viewCount"));
                article.add("commentCount", post.get("commentCount"));
                article.addProperty("url", link(post));
                articles.add(article);
            }
            JsonObject entity = new JsonObject();
            entity.add("id", topic.get("id"));
            entity.addProperty("type", 1);
            entity.add("title", topic.get("title"));
            entity.add("articles", articles);
            JsonObject header = new JsonObject();
            header.add("entity", entity);
            ApiServer.answer(exchange, header);
            return;
        }
        ApiServer.notFound(exchange);
    }

    /**
     * sns/user/{userId}/topics.json, sns/user/{userId}/replyTopics.json and
     * sns/user/{userId}/collectTopics.json ?offset=&limit= : the topics the user wrote, those the
     * user commented on, or those of the user's collected ids, newest first, one page of them;
     * sns/user/{userId}/followGroups.json : the groups the user follows, each with its topic count.
     * Other paths under sns/user/ go to others.
     */
    void userTopics(HttpExchange exchange, HttpHandler others) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 5 || !path[3].matches("-?\\d+")) {
            others.handle(exchange);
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
        } else if (path[4].equals("followGroups.json")) {
            List<JsonObject> found = new ArrayList<>();
            JsonArray follows = user(userId).has("follows") ? user(userId).getAsJsonArray("follows") : new JsonArray();
            for (JsonElement item : groups) {
                if (follows.contains(item.getAsJsonObject().get("id"))) {
                    found.add(withTopicCount(item.getAsJsonObject()));
                }
            }
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            ApiServer.answer(exchange, list);
        } else if (path[4].equals("collectTopics.json")) {
            JsonArray collected = user(userId).has("collected") ? user(userId).getAsJsonArray("collected") : new JsonArray();
            page(exchange, topic -> collected.contains(topic.get("id")), "createdTime");
        } else {
            ApiServer.notFound(exchange);
        }
    }

    /**
     * sns/topics/recommended.json?offset=&limit= : the topics marked recommended, the one with the
     * latest comment first, one page of them.
     */
    void recommended(HttpExchange exchange) throws IOException {
        page(exchange, topic -> flag(topic, "recommended"), "latestCommentTime");
    }

    /**
     * mmdb/support/hotTopic/list.json?movieId= : the topics on the movie (their movieId), the most
     * commented first, under "actionList" as HotTopicInfo and HotTopicEntryVO read them: each its
     * id, title, comment count, its group's image as icon and its post's link.
     */
    void movieHotTopics(HttpExchange exchange) throws IOException {
        String movieId = ApiServer.query(exchange).get("movieId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : topics) {
            JsonObject topic = item.getAsJsonObject();
            if (topic.has("movieId") && topic.get("movieId").getAsString().equals(movieId)) {
                found.add(post(topic));
            }
        }
        found.sort((a, b) -> b.get("commentCount").getAsInt() - a.get("commentCount").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject post : found) {
            JsonObject action = new JsonObject();
            action.add("topicId", post.get("id"));
            action.add("title", post.get("title"));
            action.add("commentCount", post.get("commentCount"));
            for (JsonElement group : groups) {
                if (group.getAsJsonObject().get("id").equals(post.get("groupId"))) {
                    action.add("iconUrl", group.getAsJsonObject().getAsJsonObject("image").get("url"));
                }
            }
            action.addProperty("jumpUrl", link(post));
            list.add(action);
        }
        JsonObject info = new JsonObject();
        info.add("actionList", list);
        ApiServer.answer(exchange, info);
    }

    /**
     * sns/topic/{topicId}/comments/hot.json : the topic's comments with at least HOT_UPS ups, the
     * most liked first, each with its author, under "comments" as HotTopicCommentVO reads them;
     * 404 for an unknown topic.
     */
    private void hotComments(HttpExchange exchange, String topicId) throws IOException {
        for (JsonElement item : topics) {
            if (item.getAsJsonObject().get("id").getAsString().equals(topicId)) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonElement one : item.getAsJsonObject().getAsJsonArray("comments")) {
                    JsonObject comment = one.getAsJsonObject().deepCopy();
                    if (comment.has("upCount") && comment.get("upCount").getAsInt() >= HOT_UPS) {
                        comment.add("author", user(comment.remove("authorId").getAsLong()));
                        comment.add("created", comment.remove("createdTime"));
                        found.add(comment);
                    }
                }
                found.sort((a, b) -> b.get("upCount").getAsInt() - a.get("upCount").getAsInt());
                JsonArray list = new JsonArray();
                found.forEach(list::add);
                JsonObject hot = new JsonObject();
                hot.add("comments", list);
                ApiServer.answer(exchange, hot);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    /**
     * POST sns/group/{groupId}/follow.json : the user of the "token" header follows the group;
     * DELETE : no longer follows it; the group's followCount counts the change. Answers
     * {"result": true} at the root, as CommunityAttentionResultVO reads it; 401 for an unknown
     * token, 404 for an unknown group. Kept in memory: the user's followGroups.json lists it.
     */
    private synchronized void follow(HttpExchange exchange, long groupId) throws IOException {
        JsonObject follower = null;
        String token = exchange.getRequestHeaders().getFirst("token");
        for (JsonElement item : users) {
            if (item.getAsJsonObject().has("token") && item.getAsJsonObject().get("token").getAsString().equals(token)) {
                follower = item.getAsJsonObject();
            }
        }
        JsonObject group = null;
        for (JsonElement item : groups) {
            if (item.getAsJsonObject().get("id").getAsLong() == groupId) {
                group = item.getAsJsonObject();
            }
        }
        if (follower == null) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        if (group == null) {
            ApiServer.notFound(exchange);
            return;
        }
        if (!follower.has("follows")) {
            follower.add("follows", new JsonArray());
        }
        JsonArray follows = follower.getAsJsonArray("follows");
        boolean follow = !"DELETE".equals(exchange.getRequestMethod());
        if (follow != follows.contains(group.get("id"))) {
            if (follow) {
                follows.add(group.get("id"));
            } else {
                follows.remove(group.get("id"));
            }
            group.addProperty("followCount", group.get("followCount").getAsLong() + (follow ? 1 : -1));
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("result", true);
        ApiServer.send(exchange, body);
    }

    /**
     * sns/search/group.json?q=&offset=&limit= : the groups whose title or intro holds the query,
     * in any case, each with its topic count, one page of them.
     */
    void searchGroups(HttpExchange exchange) throws IOException {
        String query = ApiServer.query(exchange).getOrDefault("q", "").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : groups) {
            JsonObject group = item.getAsJsonObject();
            String intro = group.has("intro") ? group.get("intro").getAsString() : "";
            if (!query.isEmpty() && (group.get("title").getAsString().toLowerCase().contains(query) || intro.toLowerCase().contains(query))) {
                found.add(withTopicCount(group));
            }
        }
        ApiServer.answerPage(exchange, found, ApiServer.query(exchange));
    }

    /** The post page's link of this topic. */
    private static String link(JsonObject post) {
        return "acmemovie://www.acme.example/forum/postDetail?postID=" + post.get("id").getAsString();
    }

    private static boolean flag(JsonObject item, String name) {
        return item.has(name) && item.get(name).getAsBoolean();
    }

    /** A copy of the group with the count of its topics. */
    private JsonObject withTopicCount(JsonObject group) {
        JsonObject counted = group.deepCopy();
        int count = 0;
        for (JsonElement item : topics) {
            if (item.getAsJsonObject().get("groupId").getAsLong() == group.get("id").getAsLong()) {
                count++;
            }
        }
        counted.addProperty("topicCount", count);
        return counted;
    }

    /** The user of topics.json's users with this id (id and nickName); else the id alone. */
    private JsonObject user(long id) {
        for (JsonElement item : users) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject().deepCopy();
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        return user;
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
        ApiServer.answerPage(exchange, found, ApiServer.query(exchange));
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
