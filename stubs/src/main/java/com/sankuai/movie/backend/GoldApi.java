// Stand-in for the app's HTTP API server, which can't be had: the gold-coin missions, from gold.json.
package com.sankuai.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * gold.json holds the missions by type, each with its description and its coins for doing it and
 * for sharing it.
 */
final class GoldApi {
    private final JsonObject data;

    GoldApi(JsonObject data) {
        this.data = data;
    }

    /**
     * media/activity/midas/mission/detail.json?type= : the mission of that type, open; an unknown
     * type answers success false.
     */
    void missionDetail(HttpExchange exchange) throws IOException {
        String type = ApiServer.query(exchange).get("type");
        JsonObject answer = new JsonObject();
        answer.addProperty("type", Long.parseLong(type));
        answer.addProperty("success", false);
        for (JsonElement element : data.getAsJsonArray("missions")) {
            JsonObject mission = element.getAsJsonObject();
            if (mission.get("type").getAsString().equals(type)) {
                answer.addProperty("success", true);
                answer.add("desc", mission.get("desc"));
                answer.add("coin", mission.get("coin"));
                answer.add("shareCoin", mission.get("shareCoin"));
                answer.addProperty("isCompleted", false);
            }
        }
        ApiServer.answer(exchange, answer);
    }
}
