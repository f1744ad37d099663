/*
 * Hands each android.util.Pair emitted to it to MovieCinemaFilterView.setupFilterClick on the view
 * given at construction, casting without checking the type.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.util.Pair;

import rx.functions.Action1;

public final class PairAction implements Action1 {
    public final MovieCinemaFilterView owner;

    public PairAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj) {
        this.owner.setupFilterClick((Pair) obj);
    }
}
