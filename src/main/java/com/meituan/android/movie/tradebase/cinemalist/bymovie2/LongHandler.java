package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Passes each emitted Long to callLoadMovieById. A null Long is passed through as null.
 */
public final class LongHandler implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public LongHandler(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        MovieCinemaListPresenter.callLoadMovieById(this.presenter, (Long) obj);
    }
}
