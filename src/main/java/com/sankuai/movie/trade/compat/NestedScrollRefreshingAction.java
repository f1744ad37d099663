package com.sankuai.movie.trade.compat;

import rx.functions.Action1;

/**
 * Raw Action1: emissions are cast to Boolean, so any other type throws ClassCastException.
 */
public final class NestedScrollRefreshingAction implements Action1 {
    public final TradePullToRefreshNestedScrollView view;

    public NestedScrollRefreshingAction(TradePullToRefreshNestedScrollView view) {
        this.view = view;
    }

    @Override
    public final void call(Object obj) {
        TradePullToRefreshNestedScrollView.forwardRefreshing(this.view, (Boolean) obj);
    }
}
