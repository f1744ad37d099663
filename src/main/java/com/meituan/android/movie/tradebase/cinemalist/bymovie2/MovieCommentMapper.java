package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieShareService;
import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Func1;

/**
 * Func1 counterpart of MovieCommentHandler. It maps each MovieComment to what keepMovie
 * returns for the held Movie.
 */
public final class MovieCommentMapper implements Func1 {
    public final Movie movie;

    public MovieCommentMapper(Movie movie) {
        this.movie = movie;
    }

    @Override
    public final Object call(Object obj) {
        return MovieCinemaListPresenter.keepMovie(this.movie, (MovieShareService.MovieComment) obj);
    }
}
