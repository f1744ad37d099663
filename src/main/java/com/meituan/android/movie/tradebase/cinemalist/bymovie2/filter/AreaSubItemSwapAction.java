/*
 * Adapts an RxJava two-argument callback to MovieCinemaFilterView.selectDistrictArea, casting both
 * arguments to MovieCinemaFilterAreaInfo.SubItemVO in the order received, so any other type throws
 * ClassCastException.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;

import rx.functions.Action2;

public final class AreaSubItemSwapAction implements Action2 {
    public final MovieCinemaFilterView owner;

    public AreaSubItemSwapAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        this.owner.selectDistrictArea((MovieCinemaFilterAreaInfo.SubItemVO) obj, (MovieCinemaFilterAreaInfo.SubItemVO) obj2);
    }
}
