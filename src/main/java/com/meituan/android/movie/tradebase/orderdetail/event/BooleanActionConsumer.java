package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * The showDialog flag is fixed at construction and reused for every emission; the emitted item
 * is ignored.
 */
public final class BooleanActionConsumer implements Action1 {
    public final OrderDetailPresenter manager;
    public final boolean showDialog;

    public BooleanActionConsumer(OrderDetailPresenter orderDetailPresenter, boolean showDialog) {
        this.manager = orderDetailPresenter;
        this.showDialog = showDialog;
    }

    @Override
    public final void call(Object obj) {
        this.manager.loadOrderDetail(this.showDialog);
    }
}
