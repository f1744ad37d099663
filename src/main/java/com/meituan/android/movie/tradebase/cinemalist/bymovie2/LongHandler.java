package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Passes each emitted Long to loadMovieById. A null Long is passed through as null.
 */
public final class LongHandler implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public LongHandler(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.loadMovieById((Long) obj);
    }
}
