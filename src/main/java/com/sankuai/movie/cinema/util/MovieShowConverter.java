package com.sankuai.movie.cinema.util;

import com.google.gson.Gson;
import com.meituan.movie.model.datarequest.cinema.bean.MovieShowBeanMovie;

/**
 * Reads a movie with its shows, as the seat pages get it in their intent (the movie's JSON), into
 * the show list's movie bean.
 */
public final class MovieShowConverter {

    private MovieShowConverter() {
    }

    /** The movie of the JSON with its days and their shows (plist); null for no JSON. */
    public static MovieShowBeanMovie toMovie(String movieJson) {
        return new Gson().fromJson(movieJson, MovieShowBeanMovie.class);
    }
}
