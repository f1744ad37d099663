package com.sankuai.movie.trade.compat;

import com.handmark.pulltorefresh.my.e_2;

/**
 * Passes each a_ callback to the scroll view's forwardRefresh entry point and holds a strong
 * reference to it.
 */
public final class NestedScrollRefreshListener implements e_2.f_2 {
    public final TradePullToRefreshNestedScrollView view;

    public NestedScrollRefreshListener(TradePullToRefreshNestedScrollView view) {
        this.view = view;
    }

    @Override
    public final void a_(e_2 pullToRefreshBase) {
        TradePullToRefreshNestedScrollView.forwardRefresh(this.view, pullToRefreshBase);
    }
}
