package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Error callback that routes the Throwable to onSellListErrorBridge.
 */
public final class ErrorAction3 implements Action1 {
    public final OrderDetailPresenter presenter;

    public ErrorAction3(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        OrderDetailPresenter.onSellListErrorBridge(this.presenter, (Throwable) obj);
    }
}
