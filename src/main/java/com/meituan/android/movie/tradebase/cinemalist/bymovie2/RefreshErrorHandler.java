package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import rx.functions.Action1;

/**
 * Error partner of RefreshPageHandler. The same captured refresh flag goes with the Throwable to
 * onCinemaPageError.
 */
public final class RefreshErrorHandler implements Action1 {
    public final boolean refresh;
    public final MovieCinemaListByMoviePresenter tip;

    public RefreshErrorHandler(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter, boolean z) {
        this.tip = movieCinemaListByMoviePresenter;
        this.refresh = z;
    }

    @Override
    public final void call(Object obj) {
        this.tip.onCinemaPageError(this.refresh, (Throwable) obj);
    }
}
