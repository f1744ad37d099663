package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Passes each emitted Long, null included, to setLoadingIdle on the held presenter.
 */
public final class TipLongHandler implements Action1 {
    public final MovieCinemaListByMoviePresenter tip;

    public TipLongHandler(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void call(Object obj) {
        this.tip.setLoadingIdle((Long) obj);
    }
}
