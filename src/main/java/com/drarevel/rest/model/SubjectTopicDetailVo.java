/*
 * Response model that picks its concrete type from a type field; the parsed result comes from
 * customJsonParse, while getData always returns null.
 */
package com.drarevel.rest.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.net.convert.CustomJsonParser;

import java.io.IOException;
import java.util.List;

public class SubjectTopicDetailVo extends PageBase<Object> implements CustomJsonParser<Object> {


    /**
     * Reads "type" as an int and parses the "data" element: 1 yields a PostVo, any other value,
     * say 2, a LinkTopicVo. "type" must be present.
     */
    @Override
    public Object customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement data = jsonObject.get("data");
        int type = jsonObject.get("type").getAsInt();
        if (type == 1) {
            return gson.fromJson (data,PostVo.class);
        } else {
            return gson.fromJson(data,LinkTopicVo.class);
        }
    }

    @Override
    public List<Object> getData() {
        return null;
    }
}
