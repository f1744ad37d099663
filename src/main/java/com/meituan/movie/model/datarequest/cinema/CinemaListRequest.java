/*
 * Requests one page of a city's cinemas over an authenticated GET and parses the page from the
 * response's "cinemas" element through the base class. The URL holds the city, fixed channel and
 * client values, the paging window, the user id and any optional filters that have values. After
 * parsing, convert stores an optional "stid" value in preferences under CINEMA_TAG and logs a view
 * event that sums up the returned cinemas. This class never reads or writes a local copy:
 * isLocalValid is false, local returns null and store does nothing.
 */
package com.meituan.movie.model.datarequest.cinema;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.movie.model.ApiUtils;
import com.meituan.movie.model.datarequest.community.PageRequestBase;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class CinemaListRequest extends PageRequestBase<List<MovieCinema>> {
    public static final String CITY_CINEMA_LIST_URL = "https://api.movie.example/mmcs/cinema/v1/select/cinemas.json";
    public static final String CINEMA_TAG = "cinema_stid";
    public static final long VALIDITY = 300000L;
    public long cityId;
    public Context context;
    /**
     * Extra query filters. The map may be null, and entries with a null or empty value are left
     * out of the URL.
     */
    public Map<String, String> optionParamsMap;

    /**
     * Leaves cityId at 0 and context and optionParamsMap null.
     */
    public CinemaListRequest() {
    }


    public CinemaListRequest(Context context, long cityId, Map<String, String> optionParamsMap) {
        this.context = context;
        this.cityId = cityId;
        this.optionParamsMap = optionParamsMap;
    }

    @Override
    public String listDataElementName() {
        return "cinemas";
    }

    @Override
    public boolean isLocalValid() {
        return false;
    }

    @Override
    public List<MovieCinema> local() throws IOException {
        return null;
    }

    @Override
    public void store(List<MovieCinema> list) {
    }

    @Override
    public Uri getDataUri() {
        return null;
    }

    @Override
    public HttpUriRequest getHttpUriRequest() {
        return ApiUtils.addHeaders(new HttpGet(getFullUrl()), ApiUtils.getHeaderPairs(accountProvider.getToken()));
    }

    /**
     * start and limit come from PageRequestBase. For example, cityId 10, start 20 and limit 10
     * give "?cityId=10&channelId=1&clientType=android&offset=20&limit=10&userid=…". A filter key
     * that repeats a fixed name is appended as a second parameter rather than replacing the first.
     */
    private String getFullUrl() {
        Uri.Builder builder = Uri.parse(CITY_CINEMA_LIST_URL)
                .buildUpon()
                .appendQueryParameter("cityId", String.valueOf(cityId))
                .appendQueryParameter("channelId", "1")
                .appendQueryParameter("clientType", "android")
                .appendQueryParameter("offset", String.valueOf(start))
                .appendQueryParameter("limit", String.valueOf(limit))
                .appendQueryParameter("userid", String.valueOf(accountProvider.getUserId()));
        if (optionParamsMap != null) {
            for (Map.Entry<String, String> entry : optionParamsMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.toString();
    }

    @Override
    public List<MovieCinema> convert(JsonElement jsonElement) throws IOException {
        List<MovieCinema> list = super.convert(jsonElement);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // "stid" is optional, so when it is absent the value stored earlier stays in place.
        if (jsonObject.has("stid")) {
            preferences.edit()
                    .putString(CINEMA_TAG, jsonObject.get("stid").getAsString())
                    .apply();
        }
        // Runs on every converted page, so each page fetched logs its own view event.
        mgeItemsView(list);
        return list;
    }

    /**
     * Builds three parallel comma-separated strings with 1-based positions. For example, cinemas
     * with ids 5 and 9 and marks 1 and 2 give index "1,2", type "3,2" and cinema_id "5,9". An
     * empty list logs three empty strings, and a null list logs nothing.
     */
    private void mgeItemsView(List<MovieCinema> list) {
        if (list == null) {
            return;
        }
        StringBuilder indexBuilder = new StringBuilder();
        StringBuilder typeBuilder = new StringBuilder();
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            MovieCinema cinema = list.get(i);
            // marks 1 and 3 are reported swapped
            int type;
            if (cinema.mark == 1) {
                type = 3;
            } else if (cinema.mark == 3) {
                type = 1;
            } else {
                type = cinema.mark;
            }
            // Puts a separator before every entry except the first, so no string has a leading or
            // trailing comma.
            if (i != 0) {
                idBuilder.append(',');
                typeBuilder.append(',');
                indexBuilder.append(',');
            }
            idBuilder.append(cinema.cinemaId);
            typeBuilder.append(type);
            indexBuilder.append(i + 1);
        }
        Map<String, Object> lab = new HashMap<>();
        lab.put("index", indexBuilder.toString());
        lab.put("type", typeBuilder.toString());
        lab.put("cinema_id", idBuilder.toString());
        MovieStatistics.logView(context, bid(), lab, null);
    }

    public String bid() {
        return "b_gybh9487";
    }
}
