package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Error callback that passes the Throwable to callCityError on the held presenter, unchanged.
 */
public final class ThrowableHandlerE implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public ThrowableHandlerE(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        MovieCinemaListPresenter.callCityError(this.presenter, (Throwable) obj);
    }
}
