/*
 * Adapts a two-argument RxJava callback to MovieCinemaFilterView.applyOtherFilters. It casts the
 * first argument to MovieCinemaSelectedLocalWrap and unboxes the second as a Boolean, so a null
 * second argument throws NullPointerException.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectedLocalWrap;

import rx.functions.Action2;

public final class LocalSelectAction implements Action2 {
    public final MovieCinemaFilterView owner;

    public LocalSelectAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj, Object obj2) {
        this.owner.applyOtherFilters((MovieCinemaSelectedLocalWrap) obj, ((Boolean) obj2).booleanValue());
    }
}
