/*
 * Made through create for use as an RxJava next callback. Each SeatOrder is passed unchanged to
 * handleOrderStatus, so a stream that emits several orders runs that handling once per order.
 */
package com.sankuai.movie.payseat;

import com.meituan.movie.model.dao.SeatOrder;

import rx.functions.Action1;

/**
 * Hands each order that PaySeatResultActivity's fetch loads to its status handling.
 */
final class SeatDetailSuccessAction implements Action1<SeatOrder> {
    private final PaySeatResultActivity activity;

    private SeatDetailSuccessAction(PaySeatResultActivity activity) {
        this.activity = activity;
    }

    static Action1<SeatOrder> create(PaySeatResultActivity activity) {
        return new SeatDetailSuccessAction(activity);
    }

    @Override
    public final void call(SeatOrder order) {
        this.activity.handleOrderStatus(order);
    }
}
