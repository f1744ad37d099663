package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Error callback that hands the Throwable to onRedPackageError on the held presenter.
 */
public final class ThrowableHandlerG implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public ThrowableHandlerG(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onRedPackageError((Throwable) obj);
    }
}
