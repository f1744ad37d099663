/*
 * RxJava Action1 that hands every emitted value, uncast and unchecked, to the by-movie presenter's
 * logContentBgError.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

public final class CinemaDataHandler implements Action1 {
    public final MovieCinemaListByMoviePresenter presenter;

    public CinemaDataHandler(MovieCinemaListByMoviePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        presenter.logContentBgError(obj);
    }
}
