/*
 * RxJava Action0 with no state of its own: each call forwards straight to the by-movie presenter's
 * collapseAppBarOnRefresh.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action0;

public final class CinemaCompleteAction implements Action0 {
    public final MovieCinemaListByMoviePresenter presenter;

    public CinemaCompleteAction(MovieCinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call() {
        presenter.collapseAppBarOnRefresh();
    }
}
