/*
 * Adapts an RxJava two-argument callback to MovieCinemaFilterView.updateAreaTitle, casting both
 * arguments to MovieCinemaFilterAreaInfo.SubItemVO, so a value of any other type throws
 * ClassCastException.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;

import rx.functions.Action2;

public final class AreaSubItemPairAction implements Action2 {
    public final MovieCinemaFilterView owner;

    public AreaSubItemPairAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        this.owner.updateAreaTitle((MovieCinemaFilterAreaInfo.SubItemVO) obj, (MovieCinemaFilterAreaInfo.SubItemVO) obj2);
    }
}
