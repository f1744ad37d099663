// Stand-in for the app's HTTP API server, which can't be had: a signed-in user's seat coupons, a user's feed of wished, seen and rated movies, topics, film reviews and comments, a user's wished and seen movies with their filter tabs and count, a movie's place among them and the rule its rating follows, the wishes that the app adds and drops, computed from mine.json and movies.json (with topics.json, comments.json, news.json and videos.json for the feed).
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mine.json holds each user's seat coupons (code, title, value, the least spend, end time and
 * their descriptions; the token header names the user) and each user's actions on movies (wished,
 * actionType 0, or seen, 2, with the time, the user's rating comment and whether it was bought).
 */
final class MineApi {
    private final JsonArray seatCoupons;
    private final JsonArray userActions;
    private final Map<Long, JsonObject> movies = new HashMap<>();
    private final UserApi users;
    private final JsonArray topics;
    private final JsonArray filmReviews;
    private final JsonObject videoData;
    private final JsonObject newsData;

    MineApi(JsonObject data, JsonObject movieData, UserApi users, JsonObject topicData, JsonObject commentData, JsonObject videoData, JsonObject newsData) {
        this.seatCoupons = data.getAsJsonArray("seatCoupons");
        this.userActions = data.getAsJsonArray("userActions");
        for (JsonElement movie : movieData.getAsJsonArray("movies")) {
            movies.put(movie.getAsJsonObject().get("id").getAsLong(), movie.getAsJsonObject());
        }
        this.users = users;
        this.topics = topicData.getAsJsonArray("topics");
        this.filmReviews = commentData.getAsJsonArray("filmReviews");
        this.videoData = videoData;
        this.newsData = newsData;
    }

    /**
     * review/user/{userId}/artifacts.json?objType=&actionType=&tag=&offset=&limit= : one page of the
     * user's movies of that action, latest first, as the app's media items (name, score, wishes,
     * category, stars and release date, the user's rating comment), under "itemList" beside
     * "total" and "paging"; a tag other than "all" keeps the movies whose category holds it.
     */
    void userActions(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 7 && "artifacts".equals(path[4]) && "v2".equals(path[5]) && "count.json".equals(path[6])) {
            wishReservation(exchange, Long.parseLong(path[3]));
            return;
        }
        if (path.length != 5 || !"user".equals(path[2]) || !"artifacts.json".equals(path[4])) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = Long.parseLong(path[3]);
        Map<String, String> query = ApiServer.query(exchange);
        String tag = query.getOrDefault("tag", "all");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject action : movieActions(userId, query.getOrDefault("objType", "0"), query.getOrDefault("actionType", "0"))) {
            JsonObject movie = movies.get(action.get("objId").getAsLong());
            if (!("all".equals(tag) || tag.isEmpty() || movie.get("cat").getAsString().contains(tag))) {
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

    /**
     * review/user/{userId}/artifacts/v2/count.json : the mine page's two entries, each with its count,
     * title and lines: "wish" counts the movies that the user wished or saw (each movie once),
     * "reservation" the user's ticket reservations, of which mine.json holds none.
     */
    private void wishReservation(HttpExchange exchange, long userId) throws IOException {
        List<Long> marked = new ArrayList<>();
        for (String actionType : new String[] {"0", "2"}) {
            movieActions(userId, "0", actionType).stream().map(mark -> mark.get("objId").getAsLong()).filter(id -> !marked.contains(id)).forEach(marked::add);
        }
        JsonObject counts = new JsonObject();
        counts.add("wish", entry(marked.size(), "想看/看过", "我的足迹"));
        counts.add("reservation", entry(0, "预约抢票", "抢票无忧"));
        ApiServer.answer(exchange, counts);
    }

    private static JsonObject entry(int count, String title, String line) {
        JsonObject entry = new JsonObject();
        entry.addProperty("count", count);
        entry.addProperty("title", title);
        JsonArray lines = new JsonArray();
        lines.add(line);
        entry.add("subTitle", lines);
        return entry;
    }

    /**
     * mmdb/user/movies/viewed/tags.json : the filter tabs of a seen-movies list, each a name and
     * the tag that viewed.json takes: the years (all, this year and the three before it, named by
     * their number, earlier), the kinds (all, bought, commented) and the orders (time, score).
     */
    void viewedTags(HttpExchange exchange) throws IOException {
        int year = LocalDate.now().getYear();
        JsonObject tags = new JsonObject();
        tags.add("yearTags", tags("全部", "all", String.valueOf(year), "thisYear", String.valueOf(year - 1), "lastOneYear",
                String.valueOf(year - 2), "lastTwoYear", String.valueOf(year - 3), "lastThreeYear", "更早", "earlier"));
        tags.add("tags", tags("全部", "all", "已购票", "bought", "已评价", "commented"));
        tags.add("sortTags", tags("按时间", "viewedTime", "按评分", "score"));
        ApiServer.answer(exchange, tags);
    }

    private static JsonArray tags(String... namesAndTags) {
        JsonArray tags = new JsonArray();
        for (int i = 0; i < namesAndTags.length; i += 2) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", namesAndTags[i]);
            tag.addProperty("tag", namesAndTags[i + 1]);
            tags.add(tag);
        }
        return tags;
    }

    /**
     * mmdb/user/{userId}/movies/viewed.json?yearTag=&tag=&sortTag=&offset=&limit= : one page of the
     * user's seen movies (actionType 2) under "viewed", each with id, nm, enm, sc and the user's
     * rating mysc; yearTag keeps those seen in that year (thisYear, lastOneYear.. lastThreeYear,
     * earlier before them), tag those bought or commented (a rating with words), sortTag orders by
     * viewedTime or score, latest or highest first.
     */
    void viewedMovies(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 6 && "movies".equals(path[4]) && "wish.json".equals(path[5])) {
            wishMovies(exchange, Long.parseLong(path[3]));
            return;
        }
        if (path.length == 7 && "viewed".equals(path[4]) && "movie".equals(path[5]) && path[6].endsWith(".json")
                && "DELETE".equals(exchange.getRequestMethod())) {
            deleteViewed(exchange, Long.parseLong(path[3]), Long.parseLong(path[6].substring(0, path[6].length() - 5)));
            return;
        }
        if (path.length != 6 || !"movies".equals(path[4]) || !"viewed.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = Long.parseLong(path[3]);
        Map<String, String> query = ApiServer.query(exchange);
        List<String> years = Arrays.asList("thisYear", "lastOneYear", "lastTwoYear", "lastThreeYear");
        String yearTag = query.getOrDefault("yearTag", "all");
        String tag = query.getOrDefault("tag", "all");
        int thisYear = LocalDate.now().getYear();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject action : movieActions(userId, "0", "2")) {
            JsonObject movie = movies.get(action.get("objId").getAsLong());
            int yearsAgo = thisYear - Instant.ofEpochMilli(action.get("time").getAsLong()).atZone(ZoneId.systemDefault()).getYear();
            JsonObject comment = action.has("comment") ? action.getAsJsonObject("comment") : null;
            if (years.contains(yearTag) && years.indexOf(yearTag) != yearsAgo || "earlier".equals(yearTag) && yearsAgo < years.size()
                    || "bought".equals(tag) && !(action.has("bought") && action.get("bought").getAsBoolean())
                    || "commented".equals(tag) && (comment == null || comment.get("content").getAsString().isEmpty())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", movie.get("id"));
            item.add("nm", movie.get("nm"));
            item.add("enm", movie.get("enm"));
            item.add("sc", movie.get("sc"));
            item.addProperty("mysc", comment == null ? 0 : comment.get("score").getAsFloat());
            item.add("time", action.get("time"));
            found.add(item);
        }
        String sort = "score".equals(query.get("sortTag")) ? "mysc" : "time";
        found.sort((a, b) -> Double.compare(b.get(sort).getAsDouble(), a.get(sort).getAsDouble()));
        found.forEach(item -> item.remove("time"));
        ApiServer.answer(exchange, ApiServer.page(found, query, "viewed"));
    }

    /**
     * DELETE mmdb/user/{userId}/viewed/movie/{movieId}.json?token= : drops the token's user's seen
     * mark (with its rating) on that movie, so later reads of viewed.json leave it out; success
     * false when the token is not that user's or the user has no such mark.
     */
    private void deleteViewed(HttpExchange exchange, long userId, long movieId) throws IOException {
        boolean deleted = false;
        if (users.userIdOfToken(ApiServer.query(exchange).getOrDefault("token", "")) == userId) {
            for (JsonObject action : seenMarks(userId, movieId)) {
                deleted = userActions.remove(action);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", deleted);
        ApiServer.send(exchange, body);
    }

    /**
     * POST review/user/movie/{movieId}/viewed.json (header token) : marks that movie seen by the
     * token's user (actionType 2, now, in memory), so later reads of viewed.json hold it; DELETE of
     * the same path drops that mark. Answers success, false for an unknown token or movie, a mark
     * already there or none to drop.
     */
    void markViewed(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !"viewed.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        long movieId = Long.parseLong(path[4]);
        List<JsonObject> marks = seenMarks(userId, movieId);
        boolean done = false;
        if (userId != 0 && movies.containsKey(movieId)) {
            if ("DELETE".equals(exchange.getRequestMethod())) {
                done = !marks.isEmpty() && userActions.remove(marks.get(0));
            } else if ("POST".equals(exchange.getRequestMethod()) && marks.isEmpty()) {
                userActions.add(movieMark(userId, movieId, 2));
                done = true;
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", done);
        ApiServer.send(exchange, body);
    }

    /**
     * mmdb/v1/wish.json : POST (form movieId) marks the movie wished (actionType 0) for the user of
     * the request's "userid" header, DELETE (?movieId=) drops that mark; answers the movie's "id",
     * failing for no user or an unknown movie.
     */
    void wish(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("userid");
        long userId = header == null ? 0 : Long.parseLong(header);
        boolean add = "POST".equals(exchange.getRequestMethod());
        long movieId = Long.parseLong((add ? ApiServer.form(exchange) : ApiServer.query(exchange)).getOrDefault("movieId", "0"));
        if (userId <= 0 || !movies.containsKey(movieId)) {
            ApiServer.fail(exchange, 400, "no user or movie");
            return;
        }
        List<JsonObject> marks = movieMarks(userId, "0", movieId);
        if (!add) {
            marks.forEach(userActions::remove);
        } else if (marks.isEmpty()) {
            userActions.add(movieMark(userId, movieId, 0));
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", movieId);
        ApiServer.answer(exchange, data);
    }

    /** The seen mark on that movie of the user whose token the request's header holds, or null when there is none. */
    JsonObject seenMark(HttpExchange exchange, long movieId) {
        List<JsonObject> marks = seenMarks(users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token"))), movieId);
        return marks.isEmpty() ? null : marks.get(0);
    }

    /**
     * review/v2/user/marked/movie/count.json?movieId=&type=&otherUserId= : the movie's place among
     * the movies that user marked of that type (0 wished, 2 seen, 1 either), by the time marked,
     * as "markedCount" (a movie not marked yet takes the next place), and the line that tells it
     * ("content", {} standing for the count); 0 for no user.
     */
    void markedCount(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        long userId = Long.parseLong(query.getOrDefault("otherUserId", "0"));
        String type = query.getOrDefault("type", "1");
        List<JsonObject> marks = new ArrayList<>();
        for (String actionType : "1".equals(type) ? new String[] {"0", "2"} : new String[] {type}) {
            marks.addAll(movieActions(userId, "0", actionType));
        }
        marks.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        List<Long> marked = new ArrayList<>();
        marks.stream().map(mark -> mark.get("objId").getAsLong()).filter(id -> !marked.contains(id)).forEach(marked::add);
        long movieId = Long.parseLong(query.getOrDefault("movieId", "0"));
        JsonObject data = new JsonObject();
        data.addProperty("markedCount", userId <= 0 ? 0 : marked.contains(movieId) ? marked.indexOf(movieId) + 1 : marked.size() + 1);
        data.addProperty("content", "这是我" + ("0".equals(type) ? "想看" : "2".equals(type) ? "看过" : "标记") + "的第{}部电影");
        ApiServer.answer(exchange, data);
    }

    /**
     * review/v1/comment/movie/rule/tips.json?movieId= : the rule that a rating of the movie follows
     * ("desc"): a coming movie's (showst 1 or 4) counts once it is on show; none for an unknown movie.
     */
    void ruleTips(HttpExchange exchange) throws IOException {
        JsonObject movie = movies.get(Long.parseLong(ApiServer.query(exchange).getOrDefault("movieId", "0")));
        JsonObject data = new JsonObject();
        if (movie != null) {
            int showst = movie.get("showst").getAsInt();
            data.addProperty("desc", showst == 1 || showst == 4 ? "影片上映后，你的评分才计入总分" : "你的评分将计入影片总分");
        }
        ApiServer.answer(exchange, data);
    }

    /** The user's seen marks (actionType 2) on that movie. */
    private List<JsonObject> seenMarks(long userId, long movieId) {
        return movieMarks(userId, "2", movieId);
    }

    /** The user's marks of that action type on that movie. */
    private List<JsonObject> movieMarks(long userId, String actionType, long movieId) {
        List<JsonObject> marks = new ArrayList<>();
        for (JsonObject action : movieActions(userId, "0", actionType)) {
            if (action.get("objId").getAsLong() == movieId) {
                marks.add(action);
            }
        }
        return marks;
    }

    /** A mark of that action type on that movie by the user, made now. */
    private static JsonObject movieMark(long userId, long movieId, int actionType) {
        JsonObject action = new JsonObject();
        action.addProperty("userId", userId);
        action.addProperty("objType", 0);
        action.addProperty("objId", movieId);
        action.addProperty("actionType", actionType);
        action.addProperty("time", System.currentTimeMillis());
        return action;
    }

    /**
     * mmdb/user/movies/wish/tags.json : the tabs of a wished-movies list, each a name and the tag
     * that wish.json takes: the kinds (all, showing, coming) and the orders (time wished, release
     * date, score).
     */
    void wishTags(HttpExchange exchange) throws IOException {
        JsonObject tags = new JsonObject();
        tags.add("tags", tags("全部", "all", "热映", "hot", "待映", "coming"));
        tags.add("sortTags", tags("最近想看", "marked", "最新上映", "released", "评分最高", "score"));
        ApiServer.answer(exchange, tags);
    }

    /**
     * mmdb/user/{userId}/movies/wish.json?tag=&sortKey=&offset=&limit= : one page of the user's
     * wished movies (actionType 0) under "wish", each with id, nm, enm, sc, showst, rt, wish, cat
     * and star; tag keeps those showing (hot, showst 3) or coming (coming, showst 1 or 4), sortKey
     * orders by the time wished (marked), the release date (released) or the score (score), latest
     * or highest first.
     */
    private void wishMovies(HttpExchange exchange, long userId) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String tag = query.getOrDefault("tag", "all");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject action : movieActions(userId, "0", "0")) {
            JsonObject movie = movies.get(action.get("objId").getAsLong());
            int showst = movie.get("showst").getAsInt();
            if ("hot".equals(tag) && showst != 3 || "coming".equals(tag) && showst != 1 && showst != 4) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (String key : new String[] {"id", "nm", "enm", "sc", "showst", "rt", "wish", "cat", "star"}) {
                if (movie.has(key)) {
                    item.add(key, movie.get(key));
                }
            }
            item.add("time", action.get("time"));
            found.add(item);
        }
        String sortKey = query.getOrDefault("sortKey", "marked");
        if ("released".equals(sortKey)) {
            found.sort((a, b) -> b.get("rt").getAsString().compareTo(a.get("rt").getAsString()));
        } else {
            String sort = "score".equals(sortKey) ? "sc" : "time";
            found.sort((a, b) -> Double.compare(number(b, sort), number(a, sort)));
        }
        found.forEach(item -> item.remove("time"));
        ApiServer.answer(exchange, ApiServer.page(found, query, "wish"));
    }

    private static double number(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsDouble() : 0;
    }

    /**
     * review/user/tags.json?objType=&actionType= (header token) : the tabs of the token's user's
     * list of that kind and action, under "tagList": all, then each category of those movies, in
     * the order first met latest first; each tag is what artifacts.json's tag takes.
     */
    void userTags(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> actions = movieActions(userId, query.getOrDefault("objType", "0"), query.getOrDefault("actionType", "0"));
        actions.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        List<String> names = new ArrayList<>();
        for (JsonObject action : actions) {
            for (String category : movies.get(action.get("objId").getAsLong()).get("cat").getAsString().split(",")) {
                if (!category.isEmpty() && !names.contains(category)) {
                    names.add(category);
                }
            }
        }
        JsonArray tagList = tags("全部", "all");
        for (String name : names) {
            tagList.addAll(tags(name, name));
        }
        JsonObject answer = new JsonObject();
        answer.add("tagList", tagList);
        ApiServer.answer(exchange, answer);
    }

    /**
     * sns/user/{userId}/v3/feed.json?offset=&limit= : one page of the user's feed, latest first,
     * under "feedList" beside "paging": a wished movie (type 1), a seen one (14) or one rated in
     * words (2, its comment's id, text and score), each with the movie (its id, name, category and
     * duration; no image or source in movies.json); the user's topics (3) and comments on topics (4)
     * of topics.json, film reviews (8) of comments.json, comments on news (5) of news.json and on
     * videos (6) of videos.json; each with its time as "created".
     */
    void userFeeds(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length != 6 || !path[3].matches("\\d+") || !"v3".equals(path[4]) || !"feed.json".equals(path[5])) {
            ApiServer.notFound(exchange);
            return;
        }
        long userId = Long.parseLong(path[3]);
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; i < userActions.size(); i++) {
            JsonObject action = userActions.get(i).getAsJsonObject();
            JsonObject movie = movies.get(action.get("objId").getAsLong());
            if (action.get("userId").getAsLong() != userId || movie == null || action.get("objType").getAsInt() != 0) {
                continue;
            }
            JsonObject feed = feed(new JsonPrimitive(i + 1), action.get("actionType").getAsInt() == 0 ? 1 : action.has("comment") ? 2 : 14, action.get("time"));
            if (action.has("comment")) {
                feed.add("commentId", action.getAsJsonObject("comment").get("id"));
                feed.add("text", action.getAsJsonObject("comment").get("content"));
                feed.add("score", action.getAsJsonObject("comment").get("score"));
            }
            feed.add("movie", feedMovie(movie));
            found.add(feed);
        }
        for (JsonElement item : topics) {
            JsonObject topic = item.getAsJsonObject();
            if (topic.getAsJsonObject("author").get("id").getAsLong() == userId) {
                JsonObject feed = feed(topic.get("id"), 3, topic.get("createdTime"));
                for (String key : new String[] {"title", "text", "upCount", "supportComment", "supportLike"}) {
                    feed.add(key, topic.get(key));
                }
                feed.add("topicId", topic.get("id"));
                feed.addProperty("commentCount", topic.getAsJsonArray("comments").size());
                found.add(feed);
            }
            for (JsonElement element : topic.getAsJsonArray("comments")) {
                JsonObject comment = element.getAsJsonObject();
                if (comment.get("authorId").getAsLong() == userId) {
                    JsonObject feed = feed(comment.get("id"), 4, comment.get("createdTime"));
                    feed.add("commentId", comment.get("id"));
                    feed.add("text", comment.get("text"));
                    feed.add("topicId", topic.get("id"));
                    feed.add("topicTitle", topic.get("title"));
                    found.add(feed);
                }
            }
        }
        for (JsonElement item : filmReviews) {
            JsonObject review = item.getAsJsonObject();
            if (review.getAsJsonObject("author").get("id").getAsLong() == userId && movies.containsKey(review.get("movieId").getAsLong())) {
                JsonObject feed = feed(review.get("id"), 8, review.get("created"));
                for (String key : new String[] {"title", "text", "upCount", "commentCount"}) {
                    feed.add(key, review.get(key));
                }
                feed.add("reviewId", review.get("id"));
                feed.add("score", review.get("sc"));
                feed.add("movie", feedMovie(movies.get(review.get("movieId").getAsLong())));
                found.add(feed);
            }
        }
        for (JsonElement item : newsData.getAsJsonArray("comments")) {
            JsonObject comment = item.getAsJsonObject();
            for (JsonElement news : newsData.getAsJsonArray("news")) {
                if (comment.getAsJsonObject("author").get("id").getAsLong() == userId && news.getAsJsonObject().get("id").equals(comment.get("newsId"))) {
                    JsonObject feed = feed(comment.get("id"), 5, comment.get("created"));
                    feed.add("newsCommentId", comment.get("id"));
                    feed.add("text", comment.get("text"));
                    feed.add("upCount", comment.get("upCount"));
                    feed.add("newsTitle", news.getAsJsonObject().get("title"));
                    found.add(feed);
                }
            }
        }
        for (JsonElement item : videoData.getAsJsonArray("comments")) {
            JsonObject comment = item.getAsJsonObject();
            for (JsonElement element : videoData.getAsJsonArray("videos")) {
                JsonObject video = element.getAsJsonObject();
                if (comment.getAsJsonObject("user").get("userId").getAsLong() == userId && video.get("id").equals(comment.get("subjectId"))) {
                    JsonObject feed = feed(comment.get("id"), 6, comment.get("time"));
                    feed.add("commentId", comment.get("id"));
                    feed.add("text", comment.get("content"));
                    feed.add("upCount", comment.get("upCount"));
                    JsonObject feedVideo = new JsonObject();
                    feedVideo.add("id", video.get("id"));
                    feedVideo.add("title", video.get("tl"));
                    feedVideo.add("image", video.get("img"));
                    feedVideo.addProperty("url", "http://" + exchange.getRequestHeaders().getFirst("Host") + video.get("url").getAsString());
                    feedVideo.add("movieName", movies.containsKey(video.get("movieId").getAsLong()) ? movies.get(video.get("movieId").getAsLong()).get("nm") : null);
                    feed.add("video", feedVideo);
                    found.add(feed);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        JsonObject body = ApiServer.page(found, ApiServer.query(exchange), "feedList");
        body.addProperty("success", true);
        ApiServer.send(exchange, body);
    }

    private static JsonObject feed(JsonElement id, int type, JsonElement created) {
        JsonObject feed = new JsonObject();
        feed.add("id", id);
        feed.addProperty("type", type);
        feed.add("created", created);
        return feed;
    }

    /** A movie of movies.json as a feed's movie: its id, name, category and duration. */
    private static JsonObject feedMovie(JsonObject movie) {
        JsonObject feedMovie = new JsonObject();
        feedMovie.add("id", movie.get("id"));
        feedMovie.add("name", movie.get("nm"));
        feedMovie.add("category", movie.get("cat"));
        feedMovie.add("durationInMins", movie.get("dur"));
        feedMovie.addProperty("imageUrl", "");
        feedMovie.addProperty("source", "");
        return feedMovie;
    }

    /** The user's actions of that objType and actionType on movies of movies.json, in mine.json's order. */
    private List<JsonObject> movieActions(long userId, String objType, String actionType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : userActions) {
            JsonObject action = element.getAsJsonObject();
            if (action.get("userId").getAsLong() == userId && movies.containsKey(action.get("objId").getAsLong())
                    && action.get("objType").getAsString().equals(objType) && action.get("actionType").getAsString().equals(actionType)) {
                found.add(action);
            }
        }
        return found;
    }

    /**
     * asset/integration/user/coupon/queryUserAsset.json (header token) : the token's user's assets;
     * mine.json holds the seat coupons, those of status 0 counted as couponInfo's availableCount.
     */
    void assets(HttpExchange exchange) throws IOException {
        long userId = users.userIdOfToken(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        JsonObject couponInfo = new JsonObject();
        couponInfo.addProperty("availableCount", unusedSeatCoupons(seatCoupons, userId).size());
        JsonObject assets = new JsonObject();
        assets.add("couponInfo", couponInfo);
        ApiServer.answer(exchange, assets);
    }

    /** The user's seat coupons of mine.json not yet used (status 0). */
    static List<JsonObject> unusedSeatCoupons(JsonArray seatCoupons, long userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement coupon : seatCoupons) {
            if (coupon.getAsJsonObject().get("userId").getAsLong() == userId && coupon.getAsJsonObject().get("status").getAsInt() == 0) {
                found.add(coupon.getAsJsonObject());
            }
        }
        return found;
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
