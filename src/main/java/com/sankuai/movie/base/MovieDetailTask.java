package com.sankuai.movie.base;

import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.movie.MovieDetailRequest;
import com.sankuai.model.Request;

/**
 * Fetches the share page's movie from the server (the request stores it) when the store lacks it.
 */
class MovieDetailTask extends MovieLoadTask {
    private final long movieId;

    MovieDetailTask(BaseShareFragment fragment, long movieId) {
        super(fragment);
        this.movieId = movieId;
    }

    @Override
    public Movie loadData() throws Exception {
        return new MovieDetailRequest(movieId).execute(Request.Origin.NET);
    }
}
