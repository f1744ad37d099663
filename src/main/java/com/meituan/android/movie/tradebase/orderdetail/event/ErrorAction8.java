/*
 * Holds only the presenter reference, so one instance can be reused; an emitted value that is not
 * a Throwable throws ClassCastException at the cast.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Error callback that routes the Throwable to logOrderDetailError.
 */
public final class ErrorAction8 implements Action1 {
    public final OrderDetailPresenter presenter;

    public ErrorAction8(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.logOrderDetailError((Throwable) obj);
    }
}
