/*
 * Hands each emitted Throwable to the presenter's onEndorseError. The presenter is captured at
 * construction and reused for every call.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class PayErrorConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public PayErrorConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.onEndorseError((Throwable) obj);
    }
}
