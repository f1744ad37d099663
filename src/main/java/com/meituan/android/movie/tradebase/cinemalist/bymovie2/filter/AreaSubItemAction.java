package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;

import rx.functions.Action1;

/**
 * Passes one MovieCinemaFilterAreaInfo.SubItemVO to selectBrand, while the two-argument area
 * actions take a pair.
 */
public final class AreaSubItemAction implements Action1 {
    public final MovieCinemaFilterView owner;

    public AreaSubItemAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj) {
        this.owner.selectBrand((MovieCinemaFilterAreaInfo.SubItemVO) obj);
    }
}
