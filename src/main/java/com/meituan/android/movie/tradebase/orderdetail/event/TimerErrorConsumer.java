/*
 * Passes each emitted Throwable to the presenter's onActivityStatusError. The presenter reference
 * is final and shared by every call.
 */
package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Action1;

public final class TimerErrorConsumer implements Action1 {
    public final OrderDetailPresenter manager;

    public TimerErrorConsumer(OrderDetailPresenter orderDetailPresenter) {
        this.manager = orderDetailPresenter;
    }

    @Override
    public final void call(Object obj) {
        this.manager.onActivityStatusError((Throwable) obj);
    }
}
