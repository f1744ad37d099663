/*
 * Parses a JSON object with a "data" array of Show entries and a "paging.totalHits" count into
 * this instance. It also records, through setOriginFrom, whether the data came from the network.
 * Absent keys leave showList null and total 0, and a non-object element yields null.
 */
package com.drarevel.rest.model.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.android.movie.cache.OriginAware;

import java.io.IOException;
import java.util.List;

public class HotShowResult implements CustomJsonParser<HotShowResult>, OriginAware {
    public List<Show> showList;
    public int total;

    public boolean dataFromNetwork;

    @Override
    public HotShowResult customJsonParse(Gson gson, JsonElement element) throws IOException {
        if (element.isJsonObject()) {
            JsonObject o = element.getAsJsonObject();
            if (o.has("data")) {
                // The anonymous TypeToken subclass keeps the List<Show> generic type, so Gson
                // builds Show objects rather than untyped maps.
                showList = gson.fromJson(o.get("data"), new TypeToken<List<Show>>() {
                }.getType());
            }
            if (o.has("paging")) {
                JsonObject paging = o.get("paging").getAsJsonObject();
                if (paging.has("totalHits")) {
                    total = paging.get("totalHits").getAsInt();
                }
            }
            return this;
        } else {
            return null;
        }
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin2) {
        // Only NET sets the flag; other origins leave it unchanged, so it is never reset to false
        // here.
        if (origin2 == OriginAware.Origin.NET) {
            dataFromNetwork = true;
        }
    }
}
