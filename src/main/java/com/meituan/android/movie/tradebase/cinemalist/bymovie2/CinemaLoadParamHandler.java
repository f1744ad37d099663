/*
 * RxJava Action1 that casts each emitted value to MovieCinemaLoadParam and passes it to the list
 * presenter's loadCinemaPage; a value of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaLoadParam;

import rx.functions.Action1;

public final class CinemaLoadParamHandler implements Action1 {
    public final MovieCinemaListPresenter controller;

    public CinemaLoadParamHandler(MovieCinemaListPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Object obj) {
        controller.loadCinemaPage((MovieCinemaLoadParam) obj);
    }
}
