/*
 * Lets MovieCinemaFilterView.dismissFilter run as an RxJava Action0, such as a dismiss callback,
 * on the view given at construction.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import rx.functions.Action0;

public final class DismissAction implements Action0 {
    public final MovieCinemaFilterView owner;

    public DismissAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call() {
        this.owner.dismissFilter();
    }
}
