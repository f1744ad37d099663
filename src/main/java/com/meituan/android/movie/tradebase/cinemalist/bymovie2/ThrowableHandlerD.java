package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Error callback that hands the stream's Throwable to onSelectFilterError on the held presenter.
 */
public final class ThrowableHandlerD implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public ThrowableHandlerD(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onSelectFilterError((Throwable) obj);
    }
}
