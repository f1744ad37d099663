/*
 * Rx Func1 that maps each emitted Pair to whatever the fragment's createDeleteObservable returns
 * for it, and sends that result downstream.
 */
package com.sankuai.movie.orderlist;

import android.util.Pair;

import rx.functions.Func1;

public final class OrderListPairMapper implements Func1 {
    public final MovieOrderListFragment fragment;

    public OrderListPairMapper(MovieOrderListFragment movieOrderListFragment) {
        this.fragment = movieOrderListFragment;
    }

    @Override
    public final Object call(Object obj) {
        return this.fragment.createDeleteObservable((Pair) obj);
    }
}
