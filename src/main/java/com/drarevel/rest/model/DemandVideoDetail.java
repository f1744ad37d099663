/*
 * Turns the JSON response of the merchandise detail request into a DemandVideoDetail.
 * customJsonParse first passes the raw element to ResponseUtils.checkResponse, then copies the
 * top-level success, code and message by hand, and lets Gson map the nested data object onto
 * DemandData, MovieData and PlayData. Fields that are missing from the JSON keep their Java
 * defaults.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.utils.ResponseUtils;

import java.io.IOException;

public class DemandVideoDetail implements CustomJsonParser<DemandVideoDetail> {
    public boolean success;
    public int code;
    public String message;
    public DemandData data;

    public static class DemandData {
        public MovieData movie;
        public PlayData play;
    }

    public static class MovieData {
        public String category;
        public String duration;
        public String score;
        public String name;
    }

    public static class PlayData {
        public boolean hasAuthority;
        public boolean free;
        public String price;
        public String effective;
        public String expireDesc;
    }

    @Override
    public DemandVideoDetail customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        ResponseUtils.checkResponse(jsonElement);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            DemandVideoDetail videoDetail = new DemandVideoDetail();
            if (jsonObject.has("success")) {
                videoDetail.success = jsonObject.get("success").getAsBoolean();
            }
            if (jsonObject.has("code")) {
                videoDetail.code = jsonObject.get("code").getAsInt();
            }
            // A JSON null message is skipped because getAsString would throw on it, so the field
            // stays null.
            if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
                videoDetail.message = jsonObject.get("message").getAsString();
            }
            if (jsonObject.has("data")) {
                // Gson fills only the fields whose JSON names match, so unknown keys inside data
                // are ignored.
                videoDetail.data = gson.fromJson(jsonObject.get("data"), DemandData.class);
            }
            return videoDetail;
        }
        // Any element that is not an object, such as an array or a primitive, yields null instead
        // of an instance.
        return null;
    }

}
