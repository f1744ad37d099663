/*
 * Builds one GET request for several cinemas at once, sending their ids as a single comma-joined
 * parameter, and parses the answer's data field as a JSON array.
 */
package com.sankuai.movie.activity;

import android.text.TextUtils;

import com.sankuai.common.net.GetRequest;
import com.sankuai.common.net.HttpRequest;
import com.sankuai.common.net.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;

/**
 * Asks for the cinemas of the given ids, each with the movies it shows today and their shows, as
 * ShakeData.setData reads them.
 */
public class ComboAccess {
    private static final String URL = "/mmcs/show/v1/cinemas/shows.json";

    public HttpRequest<JSONArray> getCombos(long[] cinemaIds) {
        // Null or empty ids give no request; callers must check for null.
        if (cinemaIds == null || cinemaIds.length == 0) {
            return null;
        }
        String[] ids = new String[cinemaIds.length];
        for (int i = 0; i < cinemaIds.length; i++) {
            ids[i] = String.valueOf(cinemaIds[i]);
        }
        // Example: ids {12, 34} become the parameter value "12,34".
        return new GetRequest<JSONArray>().setUrl(URL).setParams(new String[]{"cinemaIds", TextUtils.join(",", ids)})
                .setParser(new ResponseParser<JSONArray>() {
                    @Override
                    public JSONArray parse(InputStream inputStream) throws Exception {
                        // getJSONArray throws JSONException if data is missing or is not an array.
                        return new JSONObject(HttpRequest.readString(inputStream)).getJSONArray("data");
                    }
                });
    }
}
