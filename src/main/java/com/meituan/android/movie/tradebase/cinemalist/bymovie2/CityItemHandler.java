package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

import rx.functions.Action1;

/**
 * Passes each emitted CityItemBean to showCity on the held presenter. Values of any other type
 * fail the cast.
 */
public final class CityItemHandler implements Action1 {
    public final MovieCinemaListPresenter presenter;

    public CityItemHandler(MovieCinemaListPresenter movieCinemaListPresenter) {
        this.presenter = movieCinemaListPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.showCity((CityItemBean) obj);
    }
}
