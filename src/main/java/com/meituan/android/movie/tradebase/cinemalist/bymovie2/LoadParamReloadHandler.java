package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaLoadParam;

import rx.functions.Action1;

/**
 * Takes the same MovieCinemaLoadParam input as LoadParamHandler, but routes it to finishPage
 * on the held presenter.
 */
public final class LoadParamReloadHandler implements Action1 {
    public final MovieCinemaListByMoviePresenter tip;

    public LoadParamReloadHandler(MovieCinemaListByMoviePresenter movieCinemaListByMoviePresenter) {
        this.tip = movieCinemaListByMoviePresenter;
    }

    @Override
    public final void call(Object obj) {
        this.tip.finishPage((MovieCinemaLoadParam) obj);
    }
}
