/*
 * Deferred action that keeps the movie given at construction and, each time it is called, passes
 * that same movie to the presenter's openMovie.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.model.Movie;

import rx.functions.Action0;

public final class MovieRunAction implements Action0 {
    public final CinemaShowPresenter2 presenter;
    public final Movie movie;

    public MovieRunAction(CinemaShowPresenter2 presenter, Movie movie) {
        this.presenter = presenter;
        this.movie = movie;
    }

    @Override // rx.functions.Action0
    public final void call() {
        this.presenter.openMovie(this.movie);
    }
}
