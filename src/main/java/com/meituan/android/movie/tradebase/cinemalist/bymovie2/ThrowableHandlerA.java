package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Routes the Throwable to onActivityDetailError. The emitted value must be a Throwable, or the
 * cast fails.
 */
public final class ThrowableHandlerA implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public ThrowableHandlerA(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onActivityDetailError((Throwable) obj);
    }
}
