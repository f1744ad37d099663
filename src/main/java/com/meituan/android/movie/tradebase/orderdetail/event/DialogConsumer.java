/*
 * Passes each emitted InitParams to the presenter's initOrderPolling, together with the showDialog
 * flag fixed at construction. Every emission reuses that same flag value.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class DialogConsumer implements Action1 {
    public final OrderDetailPresenter manager;
    public final boolean showDialog;

    public DialogConsumer(OrderDetailPresenter orderDetailPresenter, boolean showDialog) {
        this.manager = orderDetailPresenter;
        this.showDialog = showDialog;
    }

    @Override
    public final void call(Object obj) {
        this.manager.initOrderPolling(this.showDialog, (OrderDetailPresenter.InitParams) obj);
    }
}
