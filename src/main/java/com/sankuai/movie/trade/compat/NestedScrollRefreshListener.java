package com.sankuai.movie.trade.compat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Passes each a_ callback to the scroll view's forwardRefresh entry point and holds a strong
 * reference to it.
 */
public final class NestedScrollRefreshListener implements PullToRefreshBase.OnRefreshListener {
    public final TradePullToRefreshNestedScrollView view;

    public NestedScrollRefreshListener(TradePullToRefreshNestedScrollView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        TradePullToRefreshNestedScrollView.forwardRefresh(this.view, pullToRefreshBase);
    }
}
