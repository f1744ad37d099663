/*
 * RxJava Action1 that casts each emitted value to MovieCinemaSelectInfo and hands it to the list
 * presenter's reportEmptySelectData; a value of another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;

import rx.functions.Action1;

public final class CinemaSelectInfoHandler implements Action1 {
    public final MovieCinemaListPresenter controller;

    public CinemaSelectInfoHandler(MovieCinemaListPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void call(Object obj) {
        controller.reportEmptySelectData((MovieCinemaSelectInfo) obj);
    }
}
