/*
 * Receives each selection Pair that passes CinemaItemFilterAdapter's filter and hands it to the
 * static notifySelection bridge, which notifies the listener, marks the position and dismisses the
 * panel.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.util.Pair;

import rx.functions.Action1;

public final class SelectFilterAction implements Action1 {
    public final CinemaItemFilterAdapter owner;

    public SelectFilterAction(CinemaItemFilterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void call(Object obj) {
        CinemaItemFilterAdapter.notifySelection(this.owner, (Pair) obj);
    }
}
