/*
 * Calls MovieCinemaFilterView.refreshFilterIcon with each TextView emitted to it, on the view
 * given at construction; a value that is not a TextView fails the cast.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.widget.TextView;

import rx.functions.Action1;

public final class TextViewAction implements Action1 {
    public final MovieCinemaFilterView owner;

    public TextViewAction(MovieCinemaFilterView owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj) {
        this.owner.refreshFilterIcon((TextView) obj);
    }
}
