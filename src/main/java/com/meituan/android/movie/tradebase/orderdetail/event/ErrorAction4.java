/*
 * Holds only the presenter reference, so one instance can be reused for each polling subscription;
 * a non-Throwable value throws ClassCastException at the cast.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

/**
 * Error callback that routes the Throwable to onPolledActivityStatusError.
 */
public final class ErrorAction4 implements Action1 {
    public final OrderDetailPresenter presenter;

    public ErrorAction4(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object obj) {
        this.presenter.onPolledActivityStatusError((Throwable) obj);
    }
}
