/*
 * Rx callback without arguments that calls registerRetry on the held presenter every time it runs,
 * passing nothing along.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action0;

public final class TipRetryAction implements Action0 {
    public final MovieCinemaListByMoviePresenter tip;

    public TipRetryAction(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void call() {
        this.tip.registerRetry();
    }
}
