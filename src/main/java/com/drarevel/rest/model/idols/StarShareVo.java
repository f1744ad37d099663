/*
 * Share result with a boolean data field and a pop value. customJsonParse ignores this instance
 * and returns a fresh object that Gson builds from the whole element.
 */
package com.drarevel.rest.model.idols;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.drarevel.android.net.convert.CustomJsonParser;

import java.io.IOException;

public class StarShareVo implements CustomJsonParser<StarShareVo> {

    public boolean data;
    public int popValue;

    @Override
    public StarShareVo customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        return gson.fromJson(jsonElement, StarShareVo.class);
    }
}
