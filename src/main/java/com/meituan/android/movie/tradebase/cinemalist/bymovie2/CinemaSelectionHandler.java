/*
 * RxJava Action1 that forwards every emitted value, uncast, to the by-movie presenter's
 * trackMovieClick.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

public final class CinemaSelectionHandler implements Action1 {
    public final MovieCinemaListByMoviePresenter presenter;

    public CinemaSelectionHandler(MovieCinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.trackMovieClick(obj);
    }
}
