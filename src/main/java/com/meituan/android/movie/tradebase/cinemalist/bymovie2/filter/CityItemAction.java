/*
 * Passes a CityItemBean emitted by an RxJava stream to MovieCinemaFilterView.broadcastCityPicked
 * on the view captured at construction; any other value type fails the cast.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;

import rx.functions.Action1;

public final class CityItemAction implements Action1 {
    public final MovieCinemaFilterView owner;

    public CityItemAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj) {
        this.owner.broadcastCityPicked((CityItemBean) obj);
    }
}
