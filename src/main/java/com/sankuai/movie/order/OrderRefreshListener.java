package com.sankuai.movie.order;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull to refresh on the seat order page: reloads the order from the network.
 */
final class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final SeatOrderDetailFragment fragment;

    OrderRefreshListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadOrder(true);
    }
}
