package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaPageList2;

import rx.functions.Action1;

/**
 * Captures the refresh flag when constructed and sends it with every emitted MovieCinemaPageList2
 * to onCinemaPageLoaded.
 */
public final class RefreshPageHandler implements Action1 {
    public final boolean refresh;
    public final MovieCinemaListByMoviePresenter tip;

    public RefreshPageHandler(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter, boolean z) {
        this.tip = movieCinemaListByMoviePresenter;
        this.refresh = z;
    }

    @Override
    public final void call(Object obj) {
        this.tip.onCinemaPageLoaded(this.refresh, (MovieCinemaPageList2) obj);
    }
}
