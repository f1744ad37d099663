/*
 * Rx step that takes each emitted String and passes it, with the captured service and
 * SeatLoadParams, to MoviePayOrderService.requestUnPaidOrderFor, returning that result unchanged;
 * a non-String item fails the cast.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.seat.SeatPayPresenter.SeatLoadParams;

import rx.functions.Func1;

public final class PayOrderFunc implements Func1 {
    public final MoviePayOrderService orderService;
    public final SeatLoadParams loadParams;

    public PayOrderFunc(MoviePayOrderService moviePayOrderService, SeatLoadParams seatLoadParams) {
        this.orderService = moviePayOrderService;
        this.loadParams = seatLoadParams;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MoviePayOrderService.requestUnPaidOrderFor(this.orderService, this.loadParams, (String) obj);
    }
}
