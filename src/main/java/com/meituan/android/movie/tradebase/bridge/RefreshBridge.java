package com.meituan.android.movie.tradebase.bridge;

import android.view.View;

import rx.Observable;

/**
 * A page's pull-to-refresh as its presenter sees it: the view that scrolls, whether a pull is
 * running, and how to end it.
 */
public interface RefreshBridge {
    View getRefreshableView();

    void refreshComplete();

    boolean isRefreshing();

    Observable<Boolean> refreshEvents();
}
