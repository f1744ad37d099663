/*
 * Rx error Action1 that casts each emitted value to Throwable and passes it to the fragment's
 * showError.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class OrderListErrorAction implements Action1 {
    public final MovieOrderListFragment fragment;

    public OrderListErrorAction(MovieOrderListFragment movieOrderListFragment) {
        this.fragment = movieOrderListFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.showError((Throwable) obj);
    }
}
