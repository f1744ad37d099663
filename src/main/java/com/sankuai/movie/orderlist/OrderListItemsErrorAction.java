/*
 * Rx Action1 for a fragment's OrderPageLoader: every emitted value is cast to Throwable and given
 * to that loader's onLoadError.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class OrderListItemsErrorAction implements Action1 {
    public final MovieOrderListFragment.OrderPageLoader fragment;

    public OrderListItemsErrorAction(MovieOrderListFragment.OrderPageLoader orderPageLoader) {
        this.fragment = orderPageLoader;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.onLoadError((Throwable) obj);
    }
}
