package com.sankuai.movie.trade.widget;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.sankuai.movie.trade.compat.TradePullToRefreshNestedScrollView;

/**
 * Puts a page's content into a pull-to-refresh scroll view, as the cinema page does.
 */
public final class PullRefreshBinder {
    private PullRefreshBinder() {
    }

    public static PullToRefreshBase findRefreshView(View content) {
        TradePullToRefreshNestedScrollView refreshView = new TradePullToRefreshNestedScrollView(content.getContext(), null);
        refreshView.addView(content);
        return refreshView;
    }
}
