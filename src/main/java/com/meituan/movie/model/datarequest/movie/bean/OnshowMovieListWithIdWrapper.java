/*
 * Parses a movie-list response by hand into the fields it inherits from MovieWithIdsBean: movies,
 * id list, advertisement map and abbreviation. Gson handles each nested value, while this code
 * decides which keys are read and under what conditions. After the ids are parsed they are cut
 * into pages of 12 and turned into strings through setMovieIdStr. setOriginFrom records separately
 * whether the object came from the network, so callers can tell fresh data from cached data.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.net.convert.CustomJsonParser;
import com.drarevel.android.net.convert.ResponseParser;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parser fills this instance in place and returns it, so one object carries both the parsed
 * data and the network-origin flag.
 */
public class OnshowMovieListWithIdWrapper extends MovieWithIdsBean implements CustomJsonParser<OnshowMovieListWithIdWrapper>, OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This flag starts false and only becomes true when setOriginFrom is given NET.
     */
    public boolean dataIsFromNet;

    @Override
    public OnshowMovieListWithIdWrapper customJsonParse(Gson gson, JsonElement jsonElement) throws IOException {
        // When PatchProxy reports a redirect registered on changeQuickRedirect for this method id,
        // the redirected call's result is returned and none of the parsing below runs.
        if (PatchProxy.isSupport(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 9334192)) {
            return (OnshowMovieListWithIdWrapper) PatchProxy.accessDispatch(new Object[]{gson, jsonElement}, this, changeQuickRedirect, 9334192);
        }
        // A non-object element is not parsed at all, and this instance comes back with whatever
        // values it already held.
        if (jsonElement.isJsonObject()) {
            // The remaining keys are read from the value that ResponseParser.getField returns for
            // "data". The cast assumes that value is a JSON object.
            JsonObject jsonObject = (JsonObject) ResponseParser.getField(jsonElement, "data");
            // The movies are replaced only when "hot" is a JSON array. A missing key or any other
            // JSON type leaves the previous list in place.
            if (jsonObject.has("hot") && jsonObject.get("hot").isJsonArray()) {
                this.movies = (List) gson.fromJson(jsonObject.get("hot"), new TypeToken<List<Movie>>() {
                }.getType());
            }
            // The ids are decoded as Long values, and a key holding a non-array is left to Gson to
            // reject.
            if (jsonObject.has("movieIds")) {
                this.movieLongIds = (List) gson.fromJson(jsonObject.get("movieIds"), new TypeToken<List<Long>>() {
                }.getType());
                // Page strings are built only for a list that CollectionUtils2 judges non-empty.
                // Otherwise setMovieIdStr is never called by this parse.
                if (!CollectionUtils2.isEmpty(this.movieLongIds)) {
                    splitePageId(this.movieLongIds, this);
                }
            }
            // The advertisement map is decoded as a HashMap keyed by string, with CommonAdBean
            // values.
            if (jsonObject.has("advertiseMap")) {
                this.advertiseMap = (Map) gson.fromJson(jsonObject.get("advertiseMap"), new TypeToken<HashMap<String, CommonAdBean>>() {
                }.getType());
            }
            if (jsonObject.has("abbreviation")) {
                JsonElement abbreviationElement = jsonObject.get("abbreviation");
                // The value is taken only when it is a JSON string. Numbers, booleans, null and
                // nested values are ignored and leave the previous abbreviation.
                if (abbreviationElement.isJsonPrimitive() && abbreviationElement.getAsJsonPrimitive().isString()) {
                    this.abbreviation = abbreviationElement.getAsString();
                }
            }
        }
        // The return is the receiver itself, never a new object, even when the element was not an
        // object.
        return this;
    }

    /**
     * Splits the movie ids into pages of 12 and stores each page as a comma separated string.
     */
    private void splitePageId(List<Long> list, OnshowMovieListWithIdWrapper onshowMovieListWithIdWrapper) {
        // This is the loop counter for the page being built, starting at 0.
        int pageIndex = 0;
        // A registered redirect replaces the whole split, and setMovieIdStr is then not called
        // from here.
        if (PatchProxy.isSupport(new Object[]{list, onshowMovieListWithIdWrapper}, this, changeQuickRedirect, 619740)) {
            PatchProxy.accessDispatch(new Object[]{list, onshowMovieListWithIdWrapper}, this, changeQuickRedirect, 619740);
            return;
        }
        // The page count is the size divided by 12, rounded up. For 30 ids, 30 / 12 = 2 with
        // remainder 6, so there are 3 pages.
        int size = list.size();
        int remainder = size % 12;
        int pageCount = size / 12;
        if (remainder != 0) {
            pageCount++;
        }
        ArrayList pageIdStrs = new ArrayList();
        // Each pass covers ids from start up to end, where end is excluded. For 30 ids the ranges
        // are [0,12), [12,24) and [24,30).
        while (pageIndex < pageCount) {
            int start = pageIndex * 12;
            int end = start + 12;
            // The last page ends at the list size so that a short tail fits. When the size is an
            // exact multiple of 12, this still equals start + 12.
            if (pageIndex == pageCount - 1) {
                end = list.size();
            }
            StringBuilder sb = new StringBuilder();
            // List.toString of the sub-list gives text such as "[101, 102, 103]". Deleting the
            // first and last characters leaves "101, 102, 103", so the ids are separated by a
            // comma and a space.
            sb.append(list.subList(start, end));
            sb.deleteCharAt(0);
            sb.deleteCharAt(sb.length() - 1);
            pageIdStrs.add(sb.toString());
            pageIndex++;
        }
        // The finished page strings replace the target's id strings in page order, with one string
        // for each group of 12 ids.
        onshowMovieListWithIdWrapper.setMovieIdStr(pageIdStrs);
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin2) {
        // A registered redirect handles the origin instead. Otherwise only NET sets the flag, and
        // no origin ever clears it.
        if (PatchProxy.isSupport(new Object[]{origin2}, this, changeQuickRedirect, 7311029)) {
            PatchProxy.accessDispatch(new Object[]{origin2}, this, changeQuickRedirect, 7311029);
        } else if (origin2 == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }
}
