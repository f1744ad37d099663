/*
 * Reads the object under "data" into a movie list, two counts, an ad map keyed by string and a
 * per-key list of bonus entries. It also records, via setOriginFrom, whether the data came from
 * the network. Each optional key is read only if present, so absent keys leave lists and maps null
 * and ints 0.
 */
package com.drarevel.rest.model.main;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.movie.model.datarequest.movie.bean.ChiefBonus;
import com.meituan.movie.model.datarequest.movie.bean.CommonAdBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnshowMovieResult implements CustomJsonParser<OnshowMovieResult>, OriginAware {
    public List<Movie> movieList;
    public int showLimit;
    public int total;
    public Map<String, CommonAdBean> advertiseMap;
    public Map<String, List<ChiefBonus>> chiefBonus;

    public boolean dataFromNetwork;

    @Override
    public OnshowMovieResult customJsonParse(Gson gson, JsonElement element) throws IOException {
        if (element.isJsonObject()) {
            // Unlike the optional keys below, "data" is required here. JsonObject.get returns null
            // when the key is missing, and the value must itself be an object for getAsJsonObject
            // to succeed.
            JsonObject o = element.getAsJsonObject().get("data").getAsJsonObject();
            if (o.has("total")) {
                total = o.get("total").getAsInt();
            }
            if (o.has("showLimit")) {
                showLimit = o.get("showLimit").getAsInt();
            }
            if (o.has("hot")) {
                movieList = gson.fromJson(o.get("hot"), new TypeToken<List<Movie>>() {
                }.getType());
            }
            if (o.has("advertiseMap")) {
                // Type tokens carry the full generic map types, so Gson builds CommonAdBean values
                // here and List<ChiefBonus> values below instead of untyped objects.
                Type mapType = new TypeToken<HashMap<String, CommonAdBean>>(){}.getType();
                advertiseMap = gson.fromJson(o.get("advertiseMap"), mapType);
            }

            if (o.has("chiefBonus")) {
                Type mapType = new TypeToken<HashMap<String, List<ChiefBonus>>>(){}.getType();
                chiefBonus = gson.fromJson(o.get("chiefBonus"), mapType);
            }
            return this;
        } else {
            return null;
        }
    }

    @Override
    public void setOriginFrom(Origin origin) {
        // The flag is set only for NET and is never cleared in this method.
        if (origin == Origin.NET) {
            dataFromNetwork = true;
        }
    }
}
