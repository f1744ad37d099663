/*
 * Parses the video-URL response in the same way as the detail model. After
 * ResponseUtils.checkResponse sees the raw element, success, code and message are read by hand,
 * and Gson maps the nested data object onto VideoVo and its VideoBean.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.rest.utils.ResponseUtils;

import java.io.IOException;

public class DemandVideoUrl implements CustomJsonParser<DemandVideoUrl> {
    public boolean success;
    public int code;
    public String message;
    public VideoVo data;

    public static class VideoBean {
        public String url;
        /**
         * trySeconds, expireTime and currentTime are plain longs, so a value missing from the JSON
         * leaves them at 0.
         */
        public long trySeconds;
        public long expireTime;
        public long currentTime;
    }

    public static class VideoVo {
        public VideoBean video ;
    }

    @Override
    public DemandVideoUrl customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        ResponseUtils.checkResponse(jsonElement);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            DemandVideoUrl videoUrl = new DemandVideoUrl();
            if (jsonObject.has("success")) {
                videoUrl.success = jsonObject.get("success").getAsBoolean();
            }
            if (jsonObject.has("code")) {
                videoUrl.code = jsonObject.get("code").getAsInt();
            }
            if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
                videoUrl.message = jsonObject.get("message").getAsString();
            }
            if (jsonObject.has("data")) {
                videoUrl.data = gson.fromJson(jsonObject.get("data"), VideoVo.class);
            }
            return videoUrl;
        }
        // A non-object element returns null; otherwise the result is a new instance, never the
        // receiver itself.
        return null;
    }
}
