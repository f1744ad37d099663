/*
 * Serves as the predicate for CinemaItemFilterAdapter's selection stream. It returns
 * handleSelection's Boolean for each Pair, so a false result drops the selection before it reaches
 * SelectFilterAction.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.util.Pair;

import rx.functions.Func1;

public final class SelectFilterFunc implements Func1 {
    public final CinemaItemFilterAdapter owner;

    public SelectFilterFunc(CinemaItemFilterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object call(Object obj) {
        return CinemaItemFilterAdapter.handleSelection(this.owner, (Pair) obj);
    }
}
