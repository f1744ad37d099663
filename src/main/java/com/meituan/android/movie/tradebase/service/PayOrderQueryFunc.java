/*
 * Rx step that takes each emitted String and passes it, with the captured service and
 * MoviePayOrderParams, to MoviePayOrderService.requestPaySeatOrderFor, returning that result
 * unchanged; a non-String item fails the cast.
 */
package com.meituan.android.movie.tradebase.service;

import rx.functions.Func1;

public final class PayOrderQueryFunc implements Func1 {
    public final MoviePayOrderService orderService;
    public final MoviePayOrderService.MoviePayOrderParams orderParams;

    public PayOrderQueryFunc(MoviePayOrderService moviePayOrderService,
            MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        this.orderService = moviePayOrderService;
        this.orderParams = moviePayOrderParams;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MoviePayOrderService.requestPaySeatOrderFor(this.orderService, this.orderParams, (String) obj);
    }
}
