/*
 * Page of movies parsed by hand from a response. customJsonParse takes the data member via
 * ResponseParser.getField and reads its movies array into data. setOriginFrom sets dataIsFromNet
 * when the caller reports a network origin.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.List;

public class MovieListByIdWrapper extends PageBase<Movie> implements CustomJsonParser<MovieListByIdWrapper>, OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean dataIsFromNet;
    public List<Movie> data;

    @Override
    public MovieListByIdWrapper customJsonParse(Gson gson, JsonElement je) throws IOException {
        Object[] args = {gson, je};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13367624)) {
            return (MovieListByIdWrapper) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13367624);
        }
        // A non-object element skips parsing and leaves data as it was, which is null on a fresh
        // instance.
        if (je.isJsonObject()) {
            // The cast assumes the data member is a JSON object.
            JsonObject o = (JsonObject) ResponseParser.getField(je, "data");
            // A missing or non-array movies member also leaves data unchanged.
            if (o.has("movies") && o.get("movies").isJsonArray()) {
                // The anonymous TypeToken keeps the generic type List<Movie>, which a plain
                // List.class would lose.
                data = gson.fromJson(o.get("movies"), (new TypeToken<List<Movie>>() {
                }).getType());
            }
        }
        return this;
    }

    @Override
    public List<Movie> getData() {
        return data;
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        Object[] args = {origin};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16309201)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16309201);
            return;
        }
        // Only NET sets the flag; other origins leave it as it is and never reset it to false.
        if (origin == OriginAware.Origin.NET) {
            dataIsFromNet = true;
        }
    }
}
