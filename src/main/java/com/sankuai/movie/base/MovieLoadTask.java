package com.sankuai.movie.base;

import com.meituan.movie.model.dao.Movie;
import com.sankuai.movie.movie.moviedetail.MovieController;

/**
 * Reads the share page's movie from the store. If the page still lacks its movie, it takes this
 * one and, once its view stands, fills in the share content.
 */
class MovieLoadTask extends MovieAsyncTask<Movie> {
    final BaseShareFragment fragment;

    MovieLoadTask(BaseShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Movie loadData() throws Exception {
        return new MovieController().getMovie(fragment.movieId);
    }

    @Override
    public void onSuccess(Movie movie) {
        if (movie != null && fragment.movie == null && fragment.isAdded()) {
            fragment.movie = movie;
            if (fragment.getView() != null) {
                fragment.loadShareContent();
            }
        }
    }
}
