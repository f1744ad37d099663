/*
 * Holds only the presenter reference, so one instance can be reused; ErrorAction5 routes to the
 * same method, and a non-Throwable value throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Error callback that routes the Throwable to onDealError.
 */
public final class ErrorAction3 implements Action1 {
    public final OrderDetailPresenter presenter;

    public ErrorAction3(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onDealError((Throwable) obj);
    }
}
