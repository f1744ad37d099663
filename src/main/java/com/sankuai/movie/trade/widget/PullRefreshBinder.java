package com.sankuai.movie.trade.widget;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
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

    /**
     * A loading layout around the pull-to-refresh view, whose states cover it while loading or
     * failed.
     */
    public static MovieLoadingLayoutBase createStateLayout(PullToRefreshBase refreshView) {
        MovieLoadingLayoutBase stateLayout = new MovieLoadingLayoutBase(refreshView.getContext());
        stateLayout.addView(refreshView);
        return stateLayout;
    }
}
