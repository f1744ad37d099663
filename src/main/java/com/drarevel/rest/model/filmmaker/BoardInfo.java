/*
 * Holds a text description and an image URI read from a JSON object's "content" and "bgImg" keys.
 * customJsonParse fills this same instance and returns it, or returns null when the element is not
 * an object.
 */
package com.drarevel.rest.model.filmmaker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.net.convert.CustomJsonParser;

import java.io.IOException;

public class BoardInfo implements CustomJsonParser<BoardInfo> {
    public String describe;
    public String startUri;
    public String getStartUri() {
        return startUri;
    }
    public void setStartUri(String startUri) {
        this.startUri = startUri;
    }
    public String getDescribe() {
        return describe;
    }
    public void setDescribe(String describe) {
        this.describe = describe;
    }
    /**
     * Fields start as empty strings so the getters return non-null values before any parse or
     * setter runs.
     */
    public BoardInfo() {
        describe = "";
        startUri = "";
    }
    @Override
    public BoardInfo customJsonParse(Gson gson, JsonElement element) throws IOException {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            setDescribe(object.get("content").getAsString());
            setStartUri(object.get("bgImg").getAsString());
            return this;
        } else {
            return null;
        }
    }
}
