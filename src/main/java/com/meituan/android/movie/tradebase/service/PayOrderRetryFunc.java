/*
 * Rx step that takes each emitted String and passes it, with the captured service and
 * MoviePayOrderParams, to MoviePayOrderService.requestPayMultiOrderFor, returning that result
 * unchanged; a non-String item fails the cast.
 */
package com.meituan.android.movie.tradebase.service;

import rx.functions.Func1;

public final class PayOrderRetryFunc implements Func1 {
    public final MoviePayOrderService orderService;
    public final MoviePayOrderService.MoviePayOrderParams orderParams;

    public PayOrderRetryFunc(MoviePayOrderService moviePayOrderService,
            MoviePayOrderService.MoviePayOrderParams moviePayOrderParams) {
        this.orderService = moviePayOrderService;
        this.orderParams = moviePayOrderParams;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return MoviePayOrderService.requestPayMultiOrderFor(this.orderService, this.orderParams, (String) obj);
    }
}
