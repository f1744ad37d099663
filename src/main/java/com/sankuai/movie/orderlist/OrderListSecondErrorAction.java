/*
 * Rx Action1 for a fragment's OrderRefreshLoader: each emitted value is cast to Throwable and
 * passed to that loader's onRefreshError.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class OrderListSecondErrorAction implements Action1 {
    public final MovieOrderListFragment.OrderRefreshLoader fragment;

    public OrderListSecondErrorAction(MovieOrderListFragment.OrderRefreshLoader orderRefreshLoader) {
        this.fragment = orderRefreshLoader;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onRefreshError((Throwable) obj);
    }
}
