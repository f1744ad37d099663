package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Error callback that passes the Throwable to onCityError on the held presenter, unchanged.
 */
public final class ThrowableHandlerE implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public ThrowableHandlerE(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onCityError((Throwable) obj);
    }
}
