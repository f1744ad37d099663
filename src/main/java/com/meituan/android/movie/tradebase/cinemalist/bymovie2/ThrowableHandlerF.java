package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Error callback that passes area-filter failures to onAreaFilterError on the held presenter.
 */
public final class ThrowableHandlerF implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public ThrowableHandlerF(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onAreaFilterError((Throwable) obj);
    }
}
