// Stand-in for the app's HTTP API server, which can't be had: the student verification's verdict, computed from students.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * students.json lists the users known as students, each with the end of their student status
 * (expireTime, ms). No picture is read here: the verdict is the list's.
 */
final class StudentApi {
    private final JsonObject data;
    private final UserApi users;
    private final MediaApi media;

    StudentApi(JsonObject data, UserApi users, MediaApi media) {
        this.data = data;
        this.users = users;
        this.media = media;
    }

    /**
     * POST sns/user/student/verify.json, token, imageUrl (a photo that the token's user uploaded to
     * the media host): isStudent and expireTime of the token's user. Refused with no user (401) or
     * a picture not of that user (1002).
     */
    void verify(HttpExchange exchange) throws IOException {
        Map<String, String> form = ApiServer.form(exchange);
        long userId = users.userIdOfToken(form.getOrDefault("token", ""));
        if (userId == 0) {
            UserApi.refusePassport(exchange, 401, "Not signed in");
            return;
        }
        if (media.ownerOf(form.get("imageUrl")) != userId) {
            UserApi.refusePassport(exchange, 1002, "No such picture");
            return;
        }
        JsonObject verdict = new JsonObject();
        verdict.addProperty("isStudent", false);
        verdict.addProperty("expireTime", 0);
        for (JsonElement student : data.getAsJsonArray("students")) {
            if (student.getAsJsonObject().get("userId").getAsLong() == userId) {
                verdict.addProperty("isStudent", true);
                verdict.add("expireTime", student.getAsJsonObject().get("expireTime"));
            }
        }
        ApiServer.answer(exchange, verdict);
    }
}
