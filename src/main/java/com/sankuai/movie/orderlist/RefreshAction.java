/*
 * Turns each pull-to-refresh event into a call to ListFooterController.onRefresh, which restarts
 * the loader; the event value is passed along but not used.
 */
package com.sankuai.movie.orderlist;

import rx.functions.Action1;

public final class RefreshAction implements Action1 {
    public final ListFooterController controller;

    public RefreshAction(ListFooterController listFooterController) {
        this.controller = listFooterController;
    }

    @Override
    public final void call(Object obj) {
        this.controller.onRefresh(obj);
    }
}
