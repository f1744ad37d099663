package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieShareService;
import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Action1;

/**
 * Holds a Movie instead of the presenter. applyMyScore pairs that movie with each emitted
 * MovieComment.
 */
public final class MovieCommentHandler implements Action1 {
    public final Movie movie;

    public MovieCommentHandler(Movie movie) {
        this.movie = movie;
    }

    @Override
    public final void call(Object obj) {
        MovieCinemaListPresenter.applyMyScore(this.movie, (MovieShareService.MovieComment) obj);
    }
}
