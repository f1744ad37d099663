/*
 * Observable.OnSubscribe bound to a fragment and one Pair: each subscription hands that Pair and
 * the new Subscriber to showDeleteConfirm, so the fragment decides what to emit and when.
 */
package com.sankuai.movie.orderlist;

import android.util.Pair;

import rx.Observable;
import rx.Subscriber;

public final class OrderListSubscribe implements Observable.OnSubscribe {
    public final MovieOrderListFragment fragment;
    public final Pair pair;

    public OrderListSubscribe(MovieOrderListFragment movieOrderListFragment, Pair pair) {
        this.fragment = movieOrderListFragment;
        this.pair = pair;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.showDeleteConfirm(this.pair, (Subscriber) obj);
    }
}
