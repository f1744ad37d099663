package com.sankuai.movie.movie.moviedetail;

import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.movie.MovieDetailRequest;
import com.sankuai.model.Request;

import java.io.IOException;

/**
 * Reads the movies that the app keeps in its store.
 */
public class MovieController {

    /**
     * The stored movie with this id, or null when none is stored.
     */
    public Movie getMovie(long movieId) {
        try {
            return new MovieDetailRequest(movieId).execute(Request.Origin.LOCAL);
        } catch (IOException e) {
            return null;
        }
    }
}
