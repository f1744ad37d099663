package com.meituan.android.movie.tradebase.bridge;

import android.view.View;

import rx.Observable;

/**
 * A pull-to-refresh host of the trade pages: its scrolling view, its pull events and the end of a
 * refresh.
 */
public interface MoviePullToRefreshView<T extends View> {
    T getRefreshableView();

    void refresh();

    boolean isRefreshing();

    Observable<Boolean> getRefreshSubject();
}
