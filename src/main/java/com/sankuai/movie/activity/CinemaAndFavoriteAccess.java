/*
 * Builds a GET request for the cinemas of the current city that show one movie on one date, with a
 * parser that splits the answer into two lists. The parser reads data.cinemas, turning each
 * element into a Cinema paired with its parsed shows. It adds every pair to the full list, and
 * those whose follow equals 1 to the favorite list as well. Both lists come back in one map keyed
 * by getCacheKey, so callers pick a list by passing TYPE_ALL or TYPE_FAVORITE.
 */
package com.sankuai.movie.activity;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.movie.model.dao.Cinema;
import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;
import com.sankuai.common.net.GetRequest;
import com.sankuai.common.net.HttpRequest;
import com.sankuai.common.net.ResponseParser;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.provider.GsonProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the cinemas of the current city that show a movie on a day, each with its shows of the
 * movie; the answer holds all of them under getCacheKey(TYPE_ALL) and the followed ones under
 * getCacheKey(TYPE_FAVORITE).
 */
public class CinemaAndFavoriteAccess {
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_ALL = 2;
    private static final String URL = "/mmcs/show/v1/movie/cinemashows.json";

    /**
     * Any type other than TYPE_FAVORITE, not only TYPE_ALL, maps to the full list's key.
     */
    public String getCacheKey(int type) {
        return type == TYPE_FAVORITE ? "favorite_cinemas" : "cinemas";
    }

    public HttpRequest<Map<String, List<Pair<Cinema, List<Show>>>>> loadSections(boolean refresh, Movie movie, String date) {
        // Without a movie or a date no request is built; callers get null and must check for it.
        if (movie == null || date == null) {
            return null;
        }
        // The city is read when the request is built, not when it runs.
        long cityId = CityController.getInstance(MovieApplication.getInstance()).getCity().getId();
        // A refresh turns the cache off, so cached answers are not used.
        return new GetRequest<Map<String, List<Pair<Cinema, List<Show>>>>>().setCacheEnabled(!refresh)
                .setUrl(URL).setParams(new String[]{"movieId", String.valueOf(movie.getId()), "cityId", String.valueOf(cityId), "date", date})
                .setParser(new ResponseParser<Map<String, List<Pair<Cinema, List<Show>>>>>() {
                    @Override
                    public Map<String, List<Pair<Cinema, List<Show>>>> parse(InputStream inputStream) throws Exception {
                        Gson gson = GsonProvider.getInstance().get();
                        List<Pair<Cinema, List<Show>>> all = new ArrayList<Pair<Cinema, List<Show>>>();
                        List<Pair<Cinema, List<Show>>> favorites = new ArrayList<Pair<Cinema, List<Show>>>();
                        JsonObject data = new JsonParser().parse(HttpRequest.readString(inputStream)).getAsJsonObject().getAsJsonObject("data");
                        for (JsonElement element : data.getAsJsonArray("cinemas")) {
                            List<Show> shows = new ArrayList<Show>();
                            for (JsonElement show : element.getAsJsonObject().getAsJsonArray("shows")) {
                                shows.add(gson.fromJson(show, Show.class));
                            }
                            // The whole cinema element is parsed as a Cinema; the favorite list
                            // holds the same pair objects as the full list, not copies.
                            Pair<Cinema, List<Show>> pair = Pair.create(gson.fromJson(element, Cinema.class), shows);
                            all.add(pair);
                            if (pair.first.getFollow() == 1) {
                                favorites.add(pair);
                            }
                        }
                        Map<String, List<Pair<Cinema, List<Show>>>> result = new HashMap<String, List<Pair<Cinema, List<Show>>>>();
                        result.put(getCacheKey(TYPE_ALL), all);
                        result.put(getCacheKey(TYPE_FAVORITE), favorites);
                        return result;
                    }
                });
    }
}
