package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Error callback that passes failures to logRoadShowError on the held presenter.
 */
public final class TipErrorHandler implements Action1 {
    public final MovieCinemaListByMoviePresenter tip;

    public TipErrorHandler(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void call(Object obj) {
        this.tip.logRoadShowError((Throwable) obj);
    }
}
