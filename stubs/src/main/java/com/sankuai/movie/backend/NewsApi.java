// Stand-in for the app's HTTP API server, which can't be had: the news list of a movie (or other target), a news item and its comments, computed from news.json, and a new comment on a news item.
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
 * news.json holds news items, each naming the target type and id it belongs to, and the comments
 * on them, each naming its news item.
 */
final class NewsApi {
    /** Ups that make a comment one of its news item's hot comments. */
    private static final int HOT_UPS = 10;

    private final JsonArray news;
    private final JsonArray comments;
    private final UserApi users;

    NewsApi(JsonObject data, UserApi users) {
        news = data.getAsJsonArray("news");
        comments = data.getAsJsonArray("comments");
        this.users = users;
    }

    /**
     * Under sns/news/: v2/{id}.json, a news item ({"news": ...}, its comment count that of its
     * comments); {id}/comments.json, its comments, newest first; {id}/comments/hot.json, those
     * with at least HOT_UPS ups, the most liked first; both paged by offset and limit.
     */
    void item(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 5 && path[3].equals("v2") && path[4].endsWith(".json")) {
            detail(exchange, path[4].replace(".json", ""));
        } else if (path.length == 5 && path[4].equals("comments.json")) {
            List<JsonObject> found = commentsOf(path[3], 0);
            found.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
            ApiServer.answer(exchange, ApiServer.page(found, ApiServer.query(exchange), "comments"));
        } else if (path.length == 6 && path[4].equals("comments") && path[5].equals("hot.json")) {
            List<JsonObject> found = commentsOf(path[3], HOT_UPS);
            found.sort((a, b) -> Long.compare(b.get("upCount").getAsLong(), a.get("upCount").getAsLong()));
            ApiServer.answer(exchange, ApiServer.page(found, ApiServer.query(exchange), "comments"));
        } else {
            ApiServer.notFound(exchange);
        }
    }

    /**
     * POST sns/news/comment.json (form: newsId, text, refId for a reply): a new comment on the
     * news item by the user whose token the "token" header holds (401 when no account holds it),
     * with the next free id; answers the comment in the envelope, and also under its "comment"
     * (as the little video's VideoComment reads it), and later answers of this server include it.
     */
    synchronized void comment(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("token");
        String name = users.usernameOfToken(token);
        if (name == null) {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = ApiServer.form(exchange);
        long lastId = 0;
        JsonObject ref = null;
        for (JsonElement item : comments) {
            lastId = Math.max(lastId, item.getAsJsonObject().get("id").getAsLong());
            if (item.getAsJsonObject().get("id").getAsString().equals(form.get("refId"))) {
                ref = item.getAsJsonObject();
            }
        }
        JsonObject author = new JsonObject();
        author.addProperty("id", users.userIdOfToken(token));
        author.addProperty("nickName", name);
        JsonObject comment = new JsonObject();
        comment.addProperty("id", lastId + 1);
        comment.addProperty("newsId", Long.parseLong(form.get("newsId")));
        comment.addProperty("text", form.getOrDefault("text", ""));
        comment.add("author", author);
        comment.addProperty("created", System.currentTimeMillis());
        comment.addProperty("upCount", 0);
        if (ref != null) {
            comment.add("refComment", ref);
        }
        comments.add(comment);
        JsonObject answer = comment.deepCopy();
        answer.add("comment", comment);
        ApiServer.answer(exchange, answer);
    }

    private void detail(HttpExchange exchange, String newsId) throws IOException {
        for (JsonElement item : news) {
            JsonObject one = item.getAsJsonObject();
            if (one.get("id").getAsString().equals(newsId)) {
                JsonObject detail = new JsonObject();
                detail.addProperty("id", one.get("id").getAsLong());
                detail.addProperty("title", one.get("title").getAsString());
                detail.addProperty("text", one.has("text") ? one.get("text").getAsString() : "");
                detail.addProperty("commentCount", commentsOf(newsId, 0).size());
                detail.addProperty("upCount", one.get("upCount").getAsInt());
                detail.addProperty("viewCount", one.get("viewCount").getAsString());
                detail.add("movies", new JsonArray());
                JsonObject body = new JsonObject();
                body.add("news", detail);
                ApiServer.answer(exchange, body);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    private List<JsonObject> commentsOf(String newsId, int minUps) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : comments) {
            JsonObject one = item.getAsJsonObject();
            if (one.get("newsId").getAsString().equals(newsId) && one.get("upCount").getAsInt() >= minUps) {
                found.add(one);
            }
        }
        return found;
    }

    /** sns/news/v3/type/{type}/target/{targetId}.json?offset=&limit= : the target's news, newest first, one page of them. */
    void list(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String type = path[path.length - 3];
        String targetId = path[path.length - 1].replace(".json", "");
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : news) {
            JsonObject one = item.getAsJsonObject();
            if (one.get("targetType").getAsString().equals(type) && one.get("targetId").getAsString().equals(targetId)) {
                found.add(one);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        ApiServer.answer(exchange, ApiServer.page(found, query, "newsList"));
    }
}
