package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;

import rx.functions.Action1;

/**
 * Takes the MovieCinemaSelectInfo sub item type, not the area one, and passes it to selectSort.
 */
public final class SubItemAction implements Action1 {
    public final MovieCinemaFilterView owner;

    public SubItemAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj) {
        this.owner.selectSort((MovieCinemaSelectInfo.SubItemVO) obj);
    }
}
