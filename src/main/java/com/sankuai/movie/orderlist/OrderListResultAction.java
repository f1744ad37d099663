/*
 * Rx Action1 that casts each emitted value to PageLoadResult and forwards it to the fragment's
 * handlePageState; a value of any other type throws ClassCastException.
 */
package com.sankuai.movie.orderlist;

import com.meituan.android.movie.tradebase.pages.PageLoadResult;

import rx.functions.Action1;

public final class OrderListResultAction implements Action1 {
    public final MovieOrderListFragment fragment;

    public OrderListResultAction(MovieOrderListFragment movieOrderListFragment) {
        this.fragment = movieOrderListFragment;
    }

    @Override
    public final void call(Object obj) {
        this.fragment.handlePageState((PageLoadResult) obj);
    }
}
