/*
 * Rx Action1 bound to a fragment's CacheFallbackFunc; each emission is cast to ArrayList and
 * passed to that object's showCacheHint.
 */
package com.sankuai.movie.orderlist;

import java.util.ArrayList;

import rx.functions.Action1;

public final class OrderListNestedResultAction implements Action1 {
    public final MovieOrderListFragment.CacheFallbackFunc fragment;

    public OrderListNestedResultAction(MovieOrderListFragment.CacheFallbackFunc cacheFallbackFunc) {
        this.fragment = cacheFallbackFunc;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.showCacheHint((ArrayList) obj);
    }
}
