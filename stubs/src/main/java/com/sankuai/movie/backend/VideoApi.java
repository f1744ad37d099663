// Stand-in for the app's HTTP API server, which can't be had: a movie's videos, computed from videos.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * videos.json holds the videos of movies (trailers, featurettes); each names its movie. Their
 * play links are paths on this server. Its "comments" are the comments posted on those videos, each
 * naming its video (subjectId) and its author (user).
 */
final class VideoApi {
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.ofHours(8));
    private final JsonArray videos;
    private final JsonObject hotTrailerBoard;
    private final JsonArray movies;
    private final JsonArray moduleList;
    private final JsonArray comments;

    VideoApi(JsonObject data) {
        this(data, new JsonObject());
    }

    VideoApi(JsonObject data, JsonObject movieData) {
        videos = data.getAsJsonArray("videos");
        hotTrailerBoard = data.getAsJsonObject("hotTrailerBoard");
        moduleList = data.getAsJsonArray("modules");
        comments = data.has("comments") ? data.getAsJsonArray("comments") : new JsonArray();
        movies = movieData.has("movies") ? movieData.getAsJsonArray("movies") : new JsonArray();
    }

    /**
     * mmdb/movieboard/fixedboard/23.json?offset=&limit= : the hot trailer board, its header
     * (hotTrailerBoard) beside one page of all the videos, most played first, under "previews",
     * each with its title, play count and its movie's id and name (movies.json).
     */
    void hotTrailers(HttpExchange exchange) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : videos) {
            JsonObject video = item.getAsJsonObject();
            JsonObject trailer = new JsonObject();
            trailer.add("id", video.get("id"));
            trailer.add("title", video.get("tl"));
            trailer.add("img", video.get("img"));
            trailer.add("playCount", video.get("count"));
            trailer.add("movieId", video.get("movieId"));
            for (JsonElement movie : movies) {
                if (movie.getAsJsonObject().get("id").getAsLong() == video.get("movieId").getAsLong()) {
                    trailer.add("movieName", movie.getAsJsonObject().get("nm"));
                }
            }
            found.add(trailer);
        }
        found.sort((a, b) -> Integer.compare(b.get("playCount").getAsInt(), a.get("playCount").getAsInt()));
        JsonObject data = ApiServer.page(found, ApiServer.query(exchange), "previews");
        for (Map.Entry<String, JsonElement> field : hotTrailerBoard.entrySet()) {
            data.add(field.getKey(), field.getValue());
        }
        ApiServer.answer(exchange, data);
    }

    /** mmdb/v1/movie/{movieId}/videos.json?videoId=&offset=&limit= : one page of the movie's videos, the video videoId first and the others oldest first, with the paging beside the data as the older request layer reads it. */
    void list(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length < 2 || !"videos.json".equals(path[path.length - 1])) {
            ApiServer.notFound(exchange);
            return;
        }
        String movieId = path[path.length - 2];
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : videos) {
            if (item.getAsJsonObject().get("movieId").getAsString().equals(movieId)) {
                found.add(item.getAsJsonObject().deepCopy());
            }
        }
        String top = query.getOrDefault("videoId", "0");
        found.sort(Comparator.comparing(video -> !video.get("id").getAsString().equals(top)));
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : found.size();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            JsonObject video = found.get(i);
            video.addProperty("url", base + video.get("url").getAsString());
            page.add(video);
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("hasMore", offset + limit < found.size());
        paging.addProperty("offset", offset);
        paging.addProperty("limit", limit);
        paging.addProperty("total", found.size());
        JsonObject body = new JsonObject();
        body.add("data", page);
        body.add("paging", paging);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * sns/common/video/commend/module/videos.json?movieId=&moduleId=&offset=&limit= : the movie's
     * video modules (modules, each with its count of the movie's videos and its list link; module
     * 12 holds them all) under videoCommendModuleVOList, beside one page of the chosen module's
     * videos, oldest first, each as a video feed (style 4) under feeds.
     */
    void moduleVideos(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        String movieId = query.getOrDefault("movieId", "0");
        int moduleId = Integer.parseInt(query.getOrDefault("moduleId", "12"));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement item : videos) {
            if (item.getAsJsonObject().get("movieId").getAsString().equals(movieId)) {
                mine.add(item.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> a.get("pubTime").getAsString().compareTo(b.get("pubTime").getAsString()));
        JsonArray modules = new JsonArray();
        for (JsonElement element : moduleList) {
            JsonObject module = element.getAsJsonObject().deepCopy();
            int id = module.get("moduleId").getAsInt();
            long count = mine.stream().filter(v -> id == 12 || v.get("moduleId").getAsInt() == id).count();
            if (count > 0) {
                module.addProperty("videoCount", count);
                module.addProperty("schema", "imeituan://www.example.com/movie/recommend/video/more?movieid=" + movieId + "&moduleid=" + id);
                modules.add(module);
            }
        }
        List<JsonObject> feeds = new ArrayList<>();
        for (JsonObject video : mine) {
            if (moduleId == 12 || video.get("moduleId").getAsInt() == moduleId) {
                feeds.add(videoFeed(video, base));
            }
        }
        JsonObject data = ApiServer.page(feeds, query, "feeds");
        data.add("videoCommendModuleVOList", modules);
        ApiServer.answer(exchange, data);
    }

    /**
     * sns/common/video/commend/movie/card.json?movieId= : the movie's recommend card: the movie
     * (movies.json) as movieCardVO, and the modules that hold any of its videos (not module 12,
     * which holds them all), each with its count, under videoCommendModuleVOList.
     */
    void commendCard(HttpExchange exchange) throws IOException {
        String movieId = ApiServer.query(exchange).getOrDefault("movieId", "0");
        JsonObject card = new JsonObject();
        for (JsonElement element : movies) {
            JsonObject movie = element.getAsJsonObject();
            if (movie.get("id").getAsString().equals(movieId)) {
                JsonObject info = new JsonObject();
                info.add("id", movie.get("id"));
                info.add("name", movie.get("nm"));
                info.add("score", movie.get("sc"));
                info.add("wishNumber", movie.get("wish"));
                info.add("showStatus", movie.get("showst"));
                info.addProperty("type", 0);
                card.add("movieCardVO", info);
            }
        }
        JsonArray modules = new JsonArray();
        for (JsonObject module : commendModules(movieId)) {
            JsonObject listed = new JsonObject();
            listed.add("moduleId", module.get("moduleId"));
            listed.add("moduleName", module.get("moduleName"));
            listed.addProperty("videoCount", module.getAsJsonArray("feeds").size());
            modules.add(listed);
        }
        card.add("videoCommendModuleVOList", modules);
        ApiServer.answer(exchange, card);
    }

    /**
     * sns/common/video/commend/videos.json?movieId= : for each module of the card (see
     * commendCard), its first page of the movie's videos, oldest first, as video feeds, with the
     * paging, under commonFeedResultVOList.
     */
    void commendVideos(HttpExchange exchange) throws IOException {
        String movieId = ApiServer.query(exchange).getOrDefault("movieId", "0");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        JsonArray list = new JsonArray();
        for (JsonObject module : commendModules(movieId)) {
            List<JsonObject> feeds = new ArrayList<>();
            for (JsonElement element : module.getAsJsonArray("feeds")) {
                JsonObject video = element.getAsJsonObject();
                JsonObject feed = videoFeed(video, base);
                feed.addProperty("url", "filmapp://filmapp.example/movie/trailer?movieId=" + movieId + "&videoId=" + video.get("id").getAsString());
                feeds.add(feed);
            }
            JsonObject page = ApiServer.page(feeds, Map.of("offset", "0", "limit", "4"), "feeds");
            page.add("moduleId", module.get("moduleId"));
            page.add("moduleName", module.get("moduleName"));
            page.addProperty("timestamp", System.currentTimeMillis());
            list.add(page);
        }
        JsonObject data = new JsonObject();
        data.add("commonFeedResultVOList", list);
        ApiServer.answer(exchange, data);
    }

    /** The video as a video feed (style 4), its play link on this server. */
    private static JsonObject videoFeed(JsonObject video, String base) {
        JsonObject played = new JsonObject();
        played.add("id", video.get("id"));
        played.addProperty("url", base + video.get("url").getAsString());
        played.add("imgUrl", video.get("img"));
        played.add("viewCount", video.get("count"));
        JsonObject feed = new JsonObject();
        feed.add("id", video.get("id"));
        feed.addProperty("style", 4);
        feed.addProperty("type", 3);
        feed.add("title", video.get("tl"));
        feed.add("video", played);
        return feed;
    }

    /** The modules (but 12) holding any of the movie's videos, each with those videos, oldest first, under feeds. */
    private List<JsonObject> commendModules(String movieId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : moduleList) {
            JsonObject module = element.getAsJsonObject().deepCopy();
            int id = module.get("moduleId").getAsInt();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement item : videos) {
                JsonObject video = item.getAsJsonObject();
                if (id != 12 && video.get("movieId").getAsString().equals(movieId) && video.get("moduleId").getAsInt() == id) {
                    mine.add(video);
                }
            }
            if (!mine.isEmpty()) {
                mine.sort((a, b) -> a.get("pubTime").getAsString().compareTo(b.get("pubTime").getAsString()));
                JsonArray feeds = new JsonArray();
                mine.forEach(feeds::add);
                module.add("feeds", feeds);
                found.add(module);
            }
        }
        return found;
    }

    /** mmdb/movie/movieCard.json?movieId= : the movie of movies.json (its name, score, wishes and show state, under the names of both MovieModel and MCMovieModel), or 404. */
    void movieCard(HttpExchange exchange) throws IOException {
        String movieId = ApiServer.query(exchange).getOrDefault("movieId", "0");
        for (JsonElement element : movies) {
            JsonObject movie = element.getAsJsonObject();
            if (movie.get("id").getAsString().equals(movieId)) {
                JsonObject model = new JsonObject();
                model.add("id", movie.get("id"));
                model.add("name", movie.get("nm"));
                model.add("nm", movie.get("nm"));
                model.add("score", movie.get("sc"));
                model.add("sc", movie.get("sc"));
                model.add("wish", movie.get("wish"));
                model.add("showSt", movie.get("showst"));
                model.add("pubTime", movie.get("rt"));
                model.add("category", movie.get("cat"));
                model.add("cat", movie.get("cat"));
                ApiServer.answer(exchange, model);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    /**
     * mmdb/movie/video/feed/{videoId}.json : the video as its play page reads it (its fields, the
     * play link on this server, its movie's name from movies.json, the count of its comments and
     * feedType 3, as the movies' videos are trailers), or 404 for an unknown video.
     */
    void feed(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String id = path[path.length - 1].replace(".json", "");
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        for (JsonElement item : videos) {
            JsonObject video = item.getAsJsonObject().deepCopy();
            if (video.get("id").getAsString().equals(id)) {
                video.addProperty("url", base + video.get("url").getAsString());
                video.addProperty("feedType", 3);
                video.addProperty("comment", commentsOf(video.get("id").getAsLong()).size());
                for (JsonElement movie : movies) {
                    if (movie.getAsJsonObject().get("id").getAsLong() == video.get("movieId").getAsLong()) {
                        video.add("movieName", movie.getAsJsonObject().get("nm"));
                    }
                }
                ApiServer.answer(exchange, video);
                return;
            }
        }
        ApiServer.notFound(exchange);
    }

    /**
     * review/v1/integrated/comments.json?subjectId=&offset=&limit= : one page of the comments on
     * video subjectId, newest first, under commentList beside "paging".
     */
    void comments(HttpExchange exchange) throws IOException {
        Map<String, String> query = ApiServer.query(exchange);
        List<JsonObject> found = commentsOf(Long.parseLong(query.getOrDefault("subjectId", "0")));
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        ApiServer.answer(exchange, ApiServer.page(found, query, "commentList"));
    }

    /**
     * mmdb/comments/feature/v2/{videoId}.json?feature=video&offset=&limit= : one page of the
     * comments on the video, newest first, as VideoCommentRequest reads them (id, nickName,
     * userId, approve) and as TrailerService reads them (content, and time as yyyy-MM-dd HH:mm)
     * under "comments", beside their "total".
     */
    void featureComments(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        List<JsonObject> mine = commentsOf(Long.parseLong(path[path.length - 1].replace(".json", "")));
        mine.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : mine) {
            JsonObject row = new JsonObject();
            row.add("id", comment.get("id"));
            row.add("nickName", comment.getAsJsonObject("user").get("nick"));
            row.add("userId", comment.getAsJsonObject("user").get("userId"));
            row.add("approve", comment.get("upCount"));
            row.add("content", comment.get("content"));
            row.addProperty("time", MINUTE.format(Instant.ofEpochMilli(comment.get("time").getAsLong())));
            found.add(row);
        }
        JsonObject data = ApiServer.page(found, ApiServer.query(exchange), "comments");
        data.addProperty("total", found.size());
        ApiServer.answer(exchange, data);
    }

    private List<JsonObject> commentsOf(long videoId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement item : comments) {
            if (item.getAsJsonObject().get("subjectId").getAsLong() == videoId) {
                found.add(item.getAsJsonObject());
            }
        }
        return found;
    }
}
