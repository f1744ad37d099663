package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

/**
 * Two ids reach fetchDerivativeOrder: the captured orderId first, then the emitted Long;
 * null emissions throw.
 */
public final class LongMapper4 implements Func1 {
    public final OrderDetailPresenter presenter;
    public final long orderId;

    public LongMapper4(OrderDetailPresenter presenter, long orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.fetchDerivativeOrder(this.orderId);
    }
}
