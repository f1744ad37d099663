// Stand-in for the app's HTTP API server, which can't be had: a movie's live counts, its recommend tag and who wished to see it, on the movie page's reputation area, computed from movies.json, comments.json and mine.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * movies.json holds the movies by id, each with its wish count, and their recommend tags by movie
 * id; comments.json holds the comments on them, each with its user and score; mine.json holds the
 * users' actions on movies (a wish is actionType 0) and the users with their avatars.
 */
final class ReputationApi {
    private final JsonObject movies = new JsonObject();
    private final JsonObject recommendTags;
    private final JsonArray comments;
    private final JsonArray userActions;
    private final JsonObject avatars = new JsonObject();

    ReputationApi(JsonObject movieData, JsonObject commentData, JsonObject mineData) {
        for (JsonElement movie : movieData.getAsJsonArray("movies")) {
            movies.add(movie.getAsJsonObject().get("id").getAsString(), movie);
        }
        recommendTags = movieData.getAsJsonObject("recommendTags");
        comments = commentData.getAsJsonArray("comments");
        userActions = mineData.getAsJsonArray("userActions");
        for (JsonElement user : mineData.getAsJsonArray("snsUsers")) {
            avatars.add(user.getAsJsonObject().get("id").getAsString(), user.getAsJsonObject().get("avatarurl"));
        }
    }

    /**
     * review/realtime/data.json?movieId= : the movie's live counts: its wish count ("wish"), the
     * comments that score it ("snum") and the users who commented on it ("watched"); 404 for a
     * movie that movies.json lacks.
     */
    void realtime(HttpExchange exchange) throws IOException {
        String id = String.valueOf(ApiServer.query(exchange).get("movieId"));
        if (!movies.has(id)) {
            ApiServer.notFound(exchange);
            return;
        }
        JsonObject movie = movies.getAsJsonObject(id);
        int scored = 0;
        Set<String> users = new HashSet<>();
        for (JsonElement each : comments) {
            JsonObject comment = each.getAsJsonObject();
            if (comment.get("movieId").getAsString().equals(id)) {
                users.add(comment.get("userId").getAsString());
                if (comment.has("score")) {
                    scored++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("wish", movie.has("wish") ? movie.get("wish").getAsInt() : 0);
        data.addProperty("snum", scored);
        data.addProperty("watched", users.size());
        ApiServer.answer(exchange, data);
    }

    /**
     * mmdb/movie/recommendTag.json?movieId= : the movie's recommend tag of recommendTags (its text
     * and, where it has one, the count within it); empty for a movie without one.
     */
    void recommendTag(HttpExchange exchange) throws IOException {
        String id = String.valueOf(ApiServer.query(exchange).get("movieId"));
        ApiServer.answer(exchange, recommendTags.has(id) ? recommendTags.get(id) : new JsonObject());
    }

    /**
     * review/movie/wish/records.json?movieId= : who wished to see the movie, by day (UTC+8), the
     * latest day first: each day ("markTime", as 12月17日) with the avatars of the users who wished
     * it then, from the wishes (actionType 0) of mine.json; users without an avatar are left out.
     */
    void wishRecords(HttpExchange exchange) throws IOException {
        String id = String.valueOf(ApiServer.query(exchange).get("movieId"));
        List<JsonObject> wishes = new ArrayList<>();
        for (JsonElement each : userActions) {
            JsonObject action = each.getAsJsonObject();
            if (action.get("objType").getAsInt() == 0 && action.get("actionType").getAsInt() == 0 && action.get("objId").getAsString().equals(id)) {
                wishes.add(action);
            }
        }
        wishes.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("M月d日").withZone(ZoneOffset.ofHours(8));
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject wish : wishes) {
            String userId = wish.get("userId").getAsString();
            String avatar = avatars.has(userId) ? avatars.get(userId).getAsString() : "";
            if (!avatar.isEmpty()) {
                byDay.computeIfAbsent(day.format(Instant.ofEpochMilli(wish.get("time").getAsLong())), d -> new JsonArray()).add(avatar);
            }
        }
        JsonArray records = new JsonArray();
        byDay.forEach((markTime, dayAvatars) -> {
            JsonObject record = new JsonObject();
            record.addProperty("markTime", markTime);
            record.add("avatars", dayAvatars);
            records.add(record);
        });
        ApiServer.answer(exchange, records);
    }
}
