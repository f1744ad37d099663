/*
 * Passes a String emitted by an RxJava stream to MovieCinemaFilterView.showCityPicker on the view
 * captured at construction.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import rx.functions.Action1;

public final class StringAction implements Action1 {
    public final MovieCinemaFilterView owner;

    public StringAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj) {
        this.owner.showCityPicker((String) obj);
    }
}
