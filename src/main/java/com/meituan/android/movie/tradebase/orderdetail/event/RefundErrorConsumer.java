/*
 * Passes each emitted Throwable to the presenter's onCartoonError. The presenter is fixed at
 * construction and reused for every call.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class RefundErrorConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public RefundErrorConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.onCartoonError((Throwable) obj);
    }
}
