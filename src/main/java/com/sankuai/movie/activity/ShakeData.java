/*
 * Holds the shake screen's cinemas in a static list shared by all instances, filled by setData
 * from a JSON array and cleared by reset. setData parses the whole array before storing anything
 * and replaces the list only when every element parsed. getShows finds one cinema by id and
 * flattens its movies' shows into single movie and show pairs.
 */
package com.sankuai.movie.activity;

import android.util.Pair;

import com.google.gson.Gson;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cinemas that the shake screen picks from, loaded for the current city; reset drops them
 * once the city changes, so the next shake loads the new city's cinemas. Each cinema holds the
 * movies it shows with their shows.
 */
public class ShakeData {

    /**
     * Static, so every ShakeData instance reads and writes the same list; null until setData
     * succeeds and again after reset.
     */
    private static List<Pair<Cinema, List<Pair<Movie, List<Show>>>>> cinemas;

    public static synchronized void reset() {
        cinemas = null;
    }

    /** Each element: {"cinema": {...}, "movies": [{"movie": {...}, "shows": [...]}]}. */
    public synchronized void setData(JSONArray data) {
        // Gson maps each JSON object, turned back into text, onto the model class.
        Gson gson = new Gson();
        List<Pair<Cinema, List<Pair<Movie, List<Show>>>>> loaded = new ArrayList<Pair<Cinema, List<Pair<Movie, List<Show>>>>>();
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                List<Pair<Movie, List<Show>>> movies = new ArrayList<Pair<Movie, List<Show>>>();
                JSONArray movieArray = item.getJSONArray("movies");
                for (int j = 0; j < movieArray.length(); j++) {
                    JSONObject movie = movieArray.getJSONObject(j);
                    List<Show> shows = new ArrayList<Show>();
                    JSONArray showArray = movie.getJSONArray("shows");
                    for (int k = 0; k < showArray.length(); k++) {
                        shows.add(gson.fromJson(showArray.getJSONObject(k).toString(), Show.class));
                    }
                    movies.add(Pair.create(gson.fromJson(movie.getJSONObject("movie").toString(), Movie.class), shows));
                }
                loaded.add(Pair.create(gson.fromJson(item.getJSONObject("cinema").toString(), Cinema.class), movies));
            }
        } catch (org.json.JSONException e) {
            // Any malformed element, such as one missing its "movies" or "shows" key, aborts the
            // load and keeps the earlier list, so a partly parsed array never replaces it.
            return;
        }
        cinemas = loaded;
    }

    public synchronized int getCinemaCount() {
        // Zero both when nothing is loaded and when the loaded array was empty.
        return cinemas == null ? 0 : cinemas.size();
    }

    public synchronized List<Pair<Cinema, List<Pair<Movie, List<Show>>>>> getCinemas() {
        // Returns the stored list itself; a later setData replaces the reference, so callers see
        // new data only by calling again.
        return cinemas;
    }

    /**
     * The cinema's movies with their shows, and its shows one by one: all of them, and the
     * discounted ones.
     */
    public synchronized Pair<List<Pair<Movie, List<Show>>>, Pair<List<Pair<Movie, Show>>, List<Pair<Movie, Show>>>> getShows(long cinemaId) {
        // Stays empty when no cinema has the id, so the result then holds three empty lists.
        List<Pair<Movie, List<Show>>> movies = new ArrayList<Pair<Movie, List<Show>>>();
        List<Pair<Movie, Show>> all = new ArrayList<Pair<Movie, Show>>();
        List<Pair<Movie, Show>> discounted = new ArrayList<Pair<Movie, Show>>();
        // Call only after a successful setData; the loop reads cinemas without a null check.
        for (Pair<Cinema, List<Pair<Movie, List<Show>>>> cinema : cinemas) {
            if (cinema.first.getId() == cinemaId) {
                // If several cinemas share the id, the last one's movies are returned while the
                // shows of all of them are collected.
                movies = cinema.second;
                for (Pair<Movie, List<Show>> movie : movies) {
                    for (Show show : movie.second) {
                        Pair<Movie, Show> pair = Pair.create(movie.first, show);
                        all.add(pair);
                        // Preferential equal to 1 marks a discounted show; e.g. flags 1, 0, 1 give
                        // three entries in all and two in discounted, the same Pair objects in
                        // both lists.
                        if (show.getPreferential() == 1) {
                            discounted.add(pair);
                        }
                    }
                }
            }
        }
        return Pair.create(movies, Pair.create(all, discounted));
    }
}
