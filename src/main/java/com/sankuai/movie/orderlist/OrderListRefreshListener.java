/*
 * Listener for the loading layout's empty view: a tap calls the fragment's resetLoading with the
 * tapped layout, while OrderListLoadMoreListener handles the error view instead.
 */
package com.sankuai.movie.orderlist;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class OrderListRefreshListener implements MovieLoadingLayoutBase.OnEmptyLayoutClickListener {
    public final MovieOrderListFragment fragment;

    public OrderListRefreshListener(MovieOrderListFragment movieOrderListFragment) {
        this.fragment = movieOrderListFragment;
    }

    @Override
    public final void onEmptyLayoutClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        this.fragment.resetLoading(movieLoadingLayoutBase);
    }
}
