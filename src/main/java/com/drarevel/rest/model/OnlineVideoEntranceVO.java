/*
 * Parses a JSON response into a success flag and a list of video entrances, each carrying a movie
 * id and two URLs. customJsonParse fills this same instance from the top-level success field and
 * data.vods, and then returns it.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.net.convert.CustomJsonParser;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class OnlineVideoEntranceVO implements CustomJsonParser<OnlineVideoEntranceVO> {
    public boolean success;
    public List<EntranceInfo> onlineVideoEntranceList;

    @Override
    public OnlineVideoEntranceVO customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        if (jsonElement.isJsonObject()){
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonElement dataEl = jsonObject.get("data");
            // The response must carry data as a JSON object, and it is read before success is
            // checked.
            JsonObject jsonData = dataEl.getAsJsonObject();
            // If the key is missing, success keeps its prior value, which is false on a fresh
            // instance.
            if (jsonObject.has("success")){
                success = jsonObject.get("success").getAsBoolean();
            }
            // the entrance list is delivered under data.vods
            if (jsonData.has("vods")){
                // TypeToken captures the generic element type, so Gson builds EntranceInfo objects
                // rather than maps.
                Type tagsType = new TypeToken<List<EntranceInfo>>() {
                }.getType();
                onlineVideoEntranceList = gson.fromJson(jsonData.get("vods"), tagsType);
            }
        } else {
            // Input that is not a JSON object yields null, and no field is touched.
            return null;
        }
        return this;
    }

    public class EntranceInfo {
        public long movieId;
        public String url;
        public String jumperUrl;
    }
}
