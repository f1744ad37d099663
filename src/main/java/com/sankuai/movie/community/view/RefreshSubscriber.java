/*
 * Adapts an Rx Action1 to MainPullToRefreshView: each emitted item is cast to Boolean and passed
 * to notifyRefreshing, so a non-Boolean item throws ClassCastException.
 */
package com.sankuai.movie.community.view;

import rx.functions.Action1;

public final class RefreshSubscriber implements Action1 {
    public final MainPullToRefreshView pullToRefreshView;

    public RefreshSubscriber(MainPullToRefreshView mainPullToRefreshView) {
        this.pullToRefreshView = mainPullToRefreshView;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        MainPullToRefreshView.notifyRefreshing(this.pullToRefreshView, (Boolean) obj);
    }
}
