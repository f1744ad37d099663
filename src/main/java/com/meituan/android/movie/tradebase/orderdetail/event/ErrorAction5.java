package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Error callback that routes the Throwable to onDealErrorBridge.
 */
public final class ErrorAction5 implements Action1 {
    public final OrderDetailPresenter presenter;

    public ErrorAction5(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        OrderDetailPresenter.onDealErrorBridge(this.presenter, (Throwable) obj);
    }
}
