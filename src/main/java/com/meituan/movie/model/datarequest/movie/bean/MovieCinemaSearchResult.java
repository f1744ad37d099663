/*
 * Keeps a cinema search response as a raw JsonElement instead of mapping it to fields. A nested
 * PageBase wrapper models the same CinemaInfoSearch items as a typed page.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.util.List;

public class MovieCinemaSearchResult implements CustomJsonParser<MovieCinemaSearchResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public JsonElement jsonElement;

    @Override
    public MovieCinemaSearchResult customJsonParse(Gson gson, JsonElement je) throws IOException {
        // Stores je as given, with no response check and no field mapping, and returns this same
        // instance.
        jsonElement = je;

        return this;
    }

    public static class MovieCinemaSearchResultPageWrap extends PageBase<CinemaInfoSearch> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Read from "data", or from the alternate key "list".
         */
        @SerializedName(alternate = {"list"}, value = "data")
        public List<CinemaInfoSearch> data;

        @Override
        public List<CinemaInfoSearch> getData() {
            return data;
        }
    }

}
