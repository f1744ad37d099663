package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaLoadParam;

import rx.functions.Action1;

/**
 * Passes each MovieCinemaLoadParam to onLoadStarted. LoadParamReloadHandler takes the same
 * type but calls finishPage.
 */
public final class LoadParamHandler implements Action1 {
    public final MovieCinemaListByMoviePresenter tip;

    public LoadParamHandler(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void call(Object obj) {
        this.tip.onLoadStarted((MovieCinemaLoadParam) obj);
    }
}
