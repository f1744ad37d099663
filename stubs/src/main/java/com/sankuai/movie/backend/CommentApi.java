// Stand-in for the app's HTTP API server, which can't be had: the replies to a movie comment, a user's comments, a movie's major comments, its short comments (in the newer and the older list's names, the signed-in user's own among them), their tags (the older list's hot keys too) and the comments of a key word, a movie's comments from its best-scoring province and that province's figures, the share of its short comments at each star level with its best-scoring province, the key words a comment may take up as topics, its film reviews, the tag names a comment may take up as headings and the comments that the app sends, computed from comments.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * comments.json holds movie comments, each with its replies; a major (professional) one is marked
 * isMajor; a short one may carry the ids of its tags (commentTags: type 1 a hot word, 2 a key word,
 * 0 a fixed tag) and the province it was written from (ipLocName). filmReviews holds the movies' long reviews.
 */
final class CommentApi {
    private final JsonArray comments;
    private final JsonArray commentTags;
    private final JsonArray filmReviews;
    private final UserApi users;

    CommentApi(JsonObject data, UserApi users) {
        comments = data.getAsJsonArray("comments");
        commentTags = data.getAsJsonArray("commentTags");
        filmReviews = data.getAsJsonArray("filmReviews");
        this.users = users;
    }

    /** review/v2/comments/info.json?commentId= : the short comment with its upCount and replyCount, under "comment"; none for an unknown one. */
    void commentInfo(HttpExchange exchange) throws IOException {
        JsonObject info = new JsonObject();
        for (JsonElement item : comments) {
            if (item.getAsJsonObject().get("id").getAsString().equals(ApiServer.query(exchange).get("commentId"))) {
                info.add("comment", shortOf(item.getAsJsonObject()));
            }
        }
        ApiServer.answer(exchange, info);
    }

    /**
     * review/v1/comments/replies.json?commentId=&offset=&limit= : one page of the comment's
     * replies, newest first, as Reply reads them (nick, upCount, commentId), under "data" beside
     * "paging"; none for an unknown comment.
     */
    void commentReplies(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : comments) {
            JsonObject comment = item.getAsJsonObject();
            if (comment.get("id").getAsString().equals(query.get("commentId")) && comment.has("replies")) {
                for (JsonElement element : comment.getAsJsonArray("replies")) {
                    JsonObject reply = element.getAsJsonObject().deepCopy();
                    reply.add("nick", reply.get("nickName"));
                    reply.add("upCount", reply.get("approve"));
                    reply.add("commentId", comment.get("id"));
                    found.add(reply);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        ApiServer.answerPage(exchange, found, query);
    }

    /**
     * mmdb/replies/comment/v2/{commentId}.json?offset=&limit=&startId= : the comment ("ocm", with
     * its reply count) and one page of its replies ("cmts"), newest first, counted from the reply
     * startId when one is given. The older request layer reads these from the answer's root, so
     * they aren't wrapped in the envelope. An unknown comment answers 404.
     */
    void replies(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String commentId = path[path.length - 1].replace(".json", "");
        JsonObject comment = null;
        for (JsonElement item : comments) {
            if (item.getAsJsonObject().get("id").getAsString().equals(commentId)) {
                comment = item.getAsJsonObject();
            }
        }
        if (comment == null) {
            ApiServer.notFound(exchange);
            return;
        }
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement reply : comment.getAsJsonArray("replies")) {
            replies.add(reply.getAsJsonObject());
        }
        replies.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        Map<String, String> query = ApiServer.query(exchange);
        long startId = query.containsKey("startId") ? Long.parseLong(query.get("startId")) : 0;
        int first = 0;
        while (startId > 0 && first < replies.size() && replies.get(first).get("id").getAsLong() != startId) {
            first++;
        }
        if (first == replies.size()) {
            first = 0;
        }
        int offset = first + (query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0);
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : replies.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < replies.size() && i < offset + limit; i++) {
            page.add(replies.get(i));
        }
        JsonObject ocm = comment.deepCopy();
        ocm.remove("replies");
        ocm.addProperty("reply", replies.size());
        JsonObject paging = new JsonObject();
        paging.addProperty("hasMore", offset + limit < replies.size());
        paging.addProperty("offset", offset - first);
        paging.addProperty("limit", limit);
        paging.addProperty("total", replies.size() - first);
        JsonObject body = new JsonObject();
        body.add("ocm", ocm);
        body.add("cmts", page);
        body.add("paging", paging);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * POST mmdb/comment/movie/{movieId}.json, form commentId, content, score: commentId 0 adds a
     * new comment on the movie, with the next free id; another commentId changes the content and
     * score of that comment of the movie (404 when the movie has no such comment). A new comment is
     * the user's whose token the "token" header holds (0 when no account holds it). Answers the
     * comment's id ("id") in the envelope; later answers of this server include the comment.
     * POST mmdb/comments/movie/{movieId}.json (form content, score), the comment-writing page's send,
     * is served the same way, as a new comment.
     */
    synchronized void submit(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        long movieId = Long.parseLong(path[path.length - 1].replace(".json", ""));
        Map<String, String> form = ApiServer.form(exchange);
        long commentId = Long.parseLong(form.getOrDefault("commentId", "0"));
        JsonObject comment = null;
        for (JsonElement item : comments) {
            JsonObject existing = item.getAsJsonObject();
            if (commentId != 0 && existing.get("id").getAsLong() == commentId
                    && existing.get("movieId").getAsLong() == movieId) {
                comment = existing;
            }
        }
        if (commentId != 0 && comment == null) {
            ApiServer.notFound(exchange);
            return;
        }
        if (comment == null) {
            comment = newComment(movieId, users.userIdOfToken(exchange.getRequestHeaders().getFirst("token")));
        }
        write(exchange, comment, form, Float.parseFloat(form.getOrDefault("score", "0")));
    }

    /**
     * POST review/v1/comments.json, form movieId, content, score (header token): a new short comment
     * of the token's user on that movie, with the next free id and the user's name, so the movie's
     * short comments read again hold it; answers its id ("id"). An unknown token is refused. GET
     * review/v1/comments.json?movieId= : the token's user's newest short comment on the movie as
     * "myComment" (none without one), as review/v2/comments.json gives it. Other methods answer 404.
     */
    synchronized void create(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            JsonObject data = new JsonObject();
            data.add("myComment", mineOf(exchange, Long.parseLong(ApiServer.query(exchange).get("movieId"))));
            ApiServer.answer(exchange, data);
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            ApiServer.notFound(exchange);
            return;
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        long userId = users.userIdOfToken(token);
        if (userId == 0) {
            ApiServer.fail(exchange, 401, "请先登录");
            return;
        }
        Map<String, String> form = ApiServer.form(exchange);
        JsonObject comment = newComment(Long.parseLong(form.get("movieId")), userId);
        comment.addProperty("nickName", users.usernameOfToken(token));
        write(exchange, comment, form, Integer.parseInt(form.getOrDefault("score", "0")));
    }

    /** Writes the form's content and the score into the comment, dated now, and answers its id ("id"). */
    private static void write(HttpExchange exchange, JsonObject comment, Map<String, String> form, Number score) throws IOException {
        comment.addProperty("content", form.getOrDefault("content", ""));
        comment.addProperty("score", score);
        comment.addProperty("time", System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("id", comment.get("id").getAsLong());
        ApiServer.answer(exchange, data);
    }

    /**
     * mmdb/{userId}/comment/list.json?offset=&limit= : one page of that user's comments
     * ("commentList", each with its reply count), newest first, in the envelope. Other mmdb paths
     * that no context with a longer prefix claims answer 404.
     */
    void userComments(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 5 || !"comment".equals(path[3]) || !"list.json".equals(path[4])) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = Long.parseLong(path[2]);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : comments) {
            if (item.getAsJsonObject().get("userId").getAsLong() == userId) {
                JsonObject comment = item.getAsJsonObject().deepCopy();
                comment.addProperty("reply", comment.getAsJsonArray("replies").size());
                comment.remove("replies");
                found.add(comment);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        ApiServer.answer(exchange, ApiServer.page(found, ApiServer.query(exchange), "commentList"));
    }

    /**
     * mmdb/comments/major/v2/movie/{movieId}.json?offset=&limit= : one page of the movie's major
     * (professional) comments (isMajor), newest first, each with its reply count, under "major".
     */
    void majorComments(HttpExchange exchange) throws IOException {
        ApiServer.answer(exchange, ApiServer.page(majorsOf(exchange), ApiServer.query(exchange), "major"));
    }

    /**
     * mmdb/comments/major/v2/info/{movieId}.json : the preview of the movie's major comments on its
     * page: all of them, newest first, each with its reply count, under "major".
     */
    void majorPreview(HttpExchange exchange) throws IOException {
        JsonArray major = new JsonArray();
        majorsOf(exchange).forEach(major::add);
        JsonObject data = new JsonObject();
        data.add("major", major);
        ApiServer.answer(exchange, data);
    }

    /**
     * review/v2/comments.json?movieId=&tag=&offset=&limit= : the movie's short comments (its comments
     * that are not major; with a tag other than 0, those whose tags hold it), under "data": the most
     * approved first ("hotComments"), one page of them newest first ("comments") and how many there
     * are ("total"), each with its upCount (approve) and replyCount; the page's "paging" beside
     * "data". The newest short comment of the token's user on the movie, whatever its tags, is
     * "myComment".
     */
    void movieComments(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long movieId = Long.parseLong(query.get("movieId"));
        List<JsonObject> found = shortsOf(movieId, Long.parseLong(query.getOrDefault("tag", "0")));
        JsonObject mine = mineOf(exchange, movieId);
        JsonObject body = ApiServer.page(found, query, "comments");
        JsonArray hot = new JsonArray();
        mostApproved(found).forEach(hot::add);
        JsonObject data = new JsonObject();
        data.add("hotComments", hot);
        data.add("comments", body.get("comments"));
        data.addProperty("total", found.size());
        if (mine != null) {
            data.add("myComment", mine);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        answer.add("paging", body.get("paging"));
        ApiServer.send(exchange, answer);
    }

    /** The newest short comment on the movie of the user whose token the request holds, or null. */
    private JsonObject mineOf(HttpExchange exchange, long movieId) {
        long me = users.userIdOfToken(exchange.getRequestHeaders().getFirst("token"));
        for (JsonObject comment : shortsOf(movieId, 0)) {
            if (me != 0 && comment.get("userId").getAsLong() == me) {
                return comment;
            }
        }
        return null;
    }

    /**
     * mmdb/comments/movie/{movieId}/province/comments.json?userId=&offset=&limit= : the movie's short
     * comments from the province (ipLocName) whose comments score it highest on average, newest first,
     * one page of them under "data" as "comments", the page's "paging" beside "data". The request names
     * no province: the pages that open the list name the movie's best-scoring one. Other paths under
     * mmdb/comments/movie/ answer 404.
     */
    void provinceComments(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 7 || !"province".equals(path[5]) || !"comments.json".equals(path[6])) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject body = ApiServer.page(bestProvinceShorts(Long.parseLong(path[4])), ApiServer.query(exchange), "comments");
        JsonObject data = new JsonObject();
        data.add("comments", body.remove("comments"));
        body.addProperty("success", true);
        body.add("data", data);
        ApiServer.send(exchange, body);
    }

    /**
     * mmdb/comments/movie/{movieId}/districts.json : the figures of the movie's best-scoring province
     * (as province/comments.json picks it): its name ("provinceName"), its comments' average score
     * ("score") and their count ("scoreNum"), and the share of them ("percent", 0 to 1) of each star
     * level ("level", a score of 9 or 10 is 5 stars, 7 or 8 is 4, ...), 5 stars first ("distribution",
     * empty when no comment names a province).
     */
    void districts(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6) {
            ApiServer.notFound(exchange);
            return;
        }
        List<JsonObject> found = bestProvinceShorts(Long.parseLong(path[4]));
        double sum = 0;
        for (JsonObject comment : found) {
            sum += comment.get("score").getAsDouble();
        }
        JsonObject data = new JsonObject();
        data.addProperty("provinceName", found.isEmpty() ? "" : found.get(0).get("ipLocName").getAsString());
        data.addProperty("score", found.isEmpty() ? 0 : sum / found.size());
        data.addProperty("scoreNum", found.size());
        data.add("distribution", levels(found));
        ApiServer.answer(exchange, data);
    }

    /**
     * mmdb/movie/distribution.json?movieId= : the share of the movie's short comments at each star
     * level, as districts.json counts them, 5 stars first ("distribution", empty for a movie without
     * short comments), and the movie's best-scoring province (as province/comments.json picks it)
     * with its comments' average score ("provinceDistribution", empty when no comment names one).
     */
    void distribution(HttpExchange exchange) throws IOException {
        long movieId = Long.parseLong(ApiServer.query(exchange).get("movieId"));
        JsonObject data = new JsonObject();
        data.add("distribution", levels(shortsOf(movieId, 0)));
        JsonArray provinces = new JsonArray();
        List<JsonObject> found = bestProvinceShorts(movieId);
        if (!found.isEmpty()) {
            JsonObject province = new JsonObject();
            province.add("province", found.get(0).get("ipLocName"));
            province.addProperty("score", found.stream().mapToDouble(c -> c.get("score").getAsDouble()).average().getAsDouble());
            provinces.add(province);
        }
        data.add("provinceDistribution", provinces);
        ApiServer.answer(exchange, data);
    }

    /** The share ("percent", 0 to 1) of the comments at each star level ("level", a score of 9 or 10 is 5 stars, 7 or 8 is 4, ...), 5 stars first. */
    private static JsonArray levels(List<JsonObject> found) {
        int[] levels = new int[6];
        for (JsonObject comment : found) {
            levels[Math.max(1, Math.min(5, (int) Math.ceil(comment.get("score").getAsDouble() / 2)))]++;
        }
        JsonArray distribution = new JsonArray();
        for (int level = 5; level >= 1 && !found.isEmpty(); level--) {
            JsonObject item = new JsonObject();
            item.addProperty("level", String.valueOf(level));
            item.addProperty("percent", (float) levels[level] / found.size());
            distribution.add(item);
        }
        return distribution;
    }

    /** The movie's short comments from the province (ipLocName) whose comments score it highest on average, newest first. */
    private List<JsonObject> bestProvinceShorts(long movieId) {
        Map<String, double[]> scores = new HashMap<>();
        for (JsonObject comment : shortsOf(movieId, 0)) {
            if (comment.has("ipLocName")) {
                double[] sumAndCount = scores.computeIfAbsent(comment.get("ipLocName").getAsString(), k -> new double[2]);
                sumAndCount[0] += comment.get("score").getAsDouble();
                sumAndCount[1]++;
            }
        }
        String best = scores.keySet().stream().max(Comparator.comparingDouble(p -> scores.get(p)[0] / scores.get(p)[1])).orElse("");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : shortsOf(movieId, 0)) {
            if (comment.has("ipLocName") && comment.get("ipLocName").getAsString().equals(best)) {
                found.add(comment);
            }
        }
        return found;
    }

    /**
     * review/topic/comments.json?topicId=&offset=&limit= : the short comments whose tags hold the
     * topic (a key word's tag), the most approved first: one page of them as "hotComments" and
     * "comments", the ids of all of them with ugcType 11 ("hotCmtIds", which the later pages ask of
     * batchByType.json) and how many there are ("total"); the page's "paging" beside "data".
     */
    void topicComments(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        JsonPrimitive topic = new JsonPrimitive(Long.parseLong(query.get("topicId")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : comments) {
            if (isShort(item.getAsJsonObject()) && hasTag(item.getAsJsonObject(), topic)) {
                found.add(shortOf(item.getAsJsonObject()));
            }
        }
        found = mostApproved(found);
        JsonArray ids = new JsonArray();
        for (JsonObject comment : found) {
            JsonObject id = new JsonObject();
            id.add("id", comment.get("id"));
            id.addProperty("ugcType", 11);
            ids.add(id);
        }
        JsonObject body = ApiServer.page(found, query, "hotComments");
        JsonObject data = new JsonObject();
        data.add("hotComments", body.get("hotComments"));
        data.add("comments", body.get("hotComments"));
        data.add("hotCmtIds", ids);
        data.addProperty("total", found.size());
        body.remove("hotComments");
        body.addProperty("success", true);
        body.add("data", data);
        ApiServer.send(exchange, body);
    }

    /**
     * review/v2/comments/batchByType.json?idJson= : the short comments of the ids that idJson lists
     * ([{"id", "ugcType"}, ...]), in its order, as "hotComments".
     */
    void commentsByIds(HttpExchange exchange) throws IOException {
        JsonArray found = new JsonArray();
        for (JsonElement id : JsonParser.parseString(ApiServer.query(exchange).getOrDefault("idJson", "[]")).getAsJsonArray()) {
            for (JsonElement item : comments) {
                if (isShort(item.getAsJsonObject()) && item.getAsJsonObject().get("id").equals(id.getAsJsonObject().get("id"))) {
                    found.add(shortOf(item.getAsJsonObject()));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("hotComments", found);
        ApiServer.answer(exchange, data);
    }

    /**
     * review/v2/comments/movie/commentsTopic.json?movieId=&commentId= : the topics that a short
     * comment on the movie may take up, the key words (commentTags of type 2) that the movie's short
     * comments carry, the most carried first, each as its "id" (the tag) and "name", "isBind" when
     * the comment of commentId carries it.
     */
    void commentTopics(HttpExchange exchange) throws IOException {
        String commentId = ApiServer.query(exchange).getOrDefault("commentId", "0");
        JsonObject bound = new JsonObject();
        for (JsonElement item : comments) {
            if (item.getAsJsonObject().get("id").getAsString().equals(commentId)) {
                bound = item.getAsJsonObject();
            }
        }
        JsonArray topics = new JsonArray();
        for (JsonObject tag : tagsOf(exchange, false)) {
            if (tag.get("type").getAsInt() == 2) {
                JsonObject topic = new JsonObject();
                topic.add("id", tag.get("tag"));
                topic.add("name", tag.get("tagName"));
                topic.addProperty("isBind", hasTag(bound, tag.get("tag")));
                topics.add(topic);
            }
        }
        ApiServer.answer(exchange, topics);
    }

    /**
     * mmdb/comments/movie/v3/{movieId}.json?tag=&offset=&limit= : the same short comments in the
     * older list's names: under "data" the most approved ("hcmts"), one page of them newest first
     * ("cmts") and how many there are ("total"), each with its reply count ("reply"); the page's
     * "paging" beside "data".
     */
    void movieCommentsV3(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = shortsOf(Long.parseLong(path[path.length - 1].replace(".json", "")), Long.parseLong(query.getOrDefault("tag", "0")));
        JsonObject body = ApiServer.page(found, query, "cmts");
        JsonArray hot = new JsonArray();
        mostApproved(found).forEach(hot::add);
        JsonObject data = new JsonObject();
        data.add("hcmts", hot);
        data.add("cmts", body.get("cmts"));
        data.addProperty("total", found.size());
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("data", data);
        answer.add("paging", body.get("paging"));
        ApiServer.send(exchange, answer);
    }

    /**
     * review/v2/comments/movie/tagAndTopic.json?movieId= : the hot and key words (commentTags of type
     * 1 and 2) that the movie's short comments carry, each with the movie's id and how many of them
     * carry it ("count"), the most carried first, as the envelope's data list.
     */
    void tagAndTopic(HttpExchange exchange) throws IOException {
        JsonArray tags = new JsonArray();
        tagsOf(exchange, false).forEach(tags::add);
        ApiServer.answer(exchange, tags);
    }

    /**
     * mmdb/comments/movie/{movieId}/hotKeys.json : the same hot and key words for the path's movie,
     * the older comment list's tag chips (tag, tagName, count). Other such paths answer 404.
     */
    void hotKeys(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !"hotKeys.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonArray keys = new JsonArray();
        tagsOf(Long.parseLong(path[4]), false).forEach(keys::add);
        ApiServer.answer(exchange, keys);
    }

    /**
     * review/v2/comments/movie/hotTag.json?movieId= : the same hot and key words ("hotTags") and the
     * fixed tags (type 0) that the movie's short comments carry ("fixedTags"), counted the same way.
     */
    void hotTags(HttpExchange exchange) throws IOException {
        JsonArray hot = new JsonArray();
        tagsOf(exchange, false).forEach(hot::add);
        JsonArray fixed = new JsonArray();
        tagsOf(exchange, true).forEach(fixed::add);
        JsonObject data = new JsonObject();
        data.add("hotTags", hot);
        data.add("fixedTags", fixed);
        ApiServer.answer(exchange, data);
    }

    /**
     * review/v1/comment/subtitles.json?movieId= : the names of all the tags that the movie's short
     * comments carry (hot and key words, then fixed ones), the headings that a comment may take up.
     */
    void subtitles(HttpExchange exchange) throws IOException {
        JsonArray names = new JsonArray();
        tagsOf(exchange, false).forEach(tag -> names.add(tag.get("tagName")));
        tagsOf(exchange, true).forEach(tag -> names.add(tag.get("tagName")));
        ApiServer.answer(exchange, names);
    }

    /**
     * sns/movie/{movieId}/filmReview/top.json : the movie's two most approved film reviews
     * ("filmReviews", by upCount) and how many it has ("total"). Other sns/movie/ paths answer 404.
     */
    void topFilmReviews(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !"filmReview".equals(path[4]) || !"top.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        long movieId = Long.parseLong(path[3]);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : filmReviews) {
            if (item.getAsJsonObject().get("movieId").getAsLong() == movieId) {
                found.add(item.getAsJsonObject());
            }
        }
        found = mostApproved(found);
        JsonArray top = new JsonArray();
        found.stream().limit(2).forEach(top::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("filmReviews", top);
        ApiServer.answer(exchange, data);
    }

    /** The tags (fixed ones or the others) that the short comments of the query's movieId carry, with their counts, the most carried first. */
    private List<JsonObject> tagsOf(HttpExchange exchange, boolean fixed) throws IOException {
        return tagsOf(Long.parseLong(ApiServer.query(exchange).get("movieId")), fixed);
    }

    /** The tags (fixed ones or the others) that the movie's short comments carry, with their counts, the most carried first. */
    private List<JsonObject> tagsOf(long movieId, boolean fixed) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : commentTags) {
            JsonObject tag = item.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonElement comment : comments) {
                JsonObject c = comment.getAsJsonObject();
                if (c.get("movieId").getAsLong() == movieId && !c.has("isMajor") && c.has("tags") && c.getAsJsonArray("tags").contains(tag.get("tag"))) {
                    count++;
                }
            }
            if (count > 0 && (tag.get("type").getAsInt() == 0) == fixed) {
                tag.addProperty("movieId", movieId);
                tag.addProperty("count", count);
                found.add(tag);
            }
        }
        found.sort((a, b) -> Integer.compare(b.get("count").getAsInt(), a.get("count").getAsInt()));
        return found;
    }

    /** Whether the comment is a short one (not major). */
    private static boolean isShort(JsonObject comment) {
        return !(comment.has("isMajor") && comment.get("isMajor").getAsBoolean());
    }

    /** Whether the comment's tags hold the tag. */
    private static boolean hasTag(JsonObject comment, JsonElement tag) {
        return comment.has("tags") && comment.getAsJsonArray("tags").contains(tag);
    }

    /** The short comment as its lists show it: with its upCount (approve) and reply count (replyCount, reply), without its replies. */
    private static JsonObject shortOf(JsonObject comment) {
        JsonObject shortComment = comment.deepCopy();
        shortComment.addProperty("upCount", shortComment.get("approve").getAsInt());
        shortComment.addProperty("replyCount", shortComment.getAsJsonArray("replies").size());
        shortComment.addProperty("reply", shortComment.getAsJsonArray("replies").size());
        shortComment.remove("replies");
        return shortComment;
    }

    /** The comments, the most approved (upCount) first. */
    private static List<JsonObject> mostApproved(List<JsonObject> comments) {
        List<JsonObject> sorted = new ArrayList<>(comments);
        sorted.sort((a, b) -> Integer.compare(b.get("upCount").getAsInt(), a.get("upCount").getAsInt()));
        return sorted;
    }

    /**
     * The movie's short comments (not major; with a tag other than 0, those whose tags hold it),
     * newest first, as their lists show them.
     */
    private List<JsonObject> shortsOf(long movieId, long tag) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : comments) {
            JsonObject comment = item.getAsJsonObject();
            if (comment.get("movieId").getAsLong() == movieId && isShort(comment) && (tag == 0 || hasTag(comment, new JsonPrimitive(tag)))) {
                found.add(shortOf(comment));
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return found;
    }

    /** A new comment of that user on that movie, with the next free id, no approvals and no replies, added to the comments. */
    private JsonObject newComment(long movieId, long userId) {
        long lastId = 0;
        for (JsonElement item : comments) {
            lastId = Math.max(lastId, item.getAsJsonObject().get("id").getAsLong());
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", lastId + 1);
        comment.addProperty("movieId", movieId);
        comment.addProperty("userId", userId);
        comment.addProperty("approve", 0);
        comment.add("replies", new JsonArray());
        comments.add(comment);
        return comment;
    }

    /** The major comments of the movie whose id ends the request's path, newest first, each with its reply count. */
    private List<JsonObject> majorsOf(HttpExchange exchange) {
        String[] path = exchange.getRequestURI().getPath().split("/");
        long movieId = Long.parseLong(path[path.length - 1].replace(".json", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : comments) {
            JsonObject comment = item.getAsJsonObject();
            if (comment.get("movieId").getAsLong() == movieId && comment.has("isMajor") && comment.get("isMajor").getAsBoolean()) {
                JsonObject major = comment.deepCopy();
                major.addProperty("reply", major.getAsJsonArray("replies").size());
                major.remove("replies");
                found.add(major);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return found;
    }
}
