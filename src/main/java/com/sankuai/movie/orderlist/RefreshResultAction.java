/*
 * Pairs each loader result with the refresh view given to bindRefresh, so
 * ListFooterController.onLoadResult knows which view to update. The result is cast to
 * PageLoadResult and otherwise passed on unchanged.
 */
package com.sankuai.movie.orderlist;

import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.meituan.android.movie.tradebase.pages.PageLoadResult;

import rx.functions.Action1;

public final class RefreshResultAction implements Action1 {
    public final ListFooterController controller;
    public final ICompatPullToRefreshView refreshView;

    public RefreshResultAction(ListFooterController listFooterController, ICompatPullToRefreshView iCompatPullToRefreshView) {
        this.controller = listFooterController;
        this.refreshView = iCompatPullToRefreshView;
    }

    @Override
    public final void call(Object obj) {
        this.controller.onLoadResult(this.refreshView, (PageLoadResult) obj);
    }
}
