/*
 * Binds a service and seat price params at construction, and forwards each token it receives, cast
 * to String, with them to MoviePayOrderService.requestPayOrderPriceFor, returning that result.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Func1;

public final class PaySeatPriceFunc implements Func1
{
    public final MoviePayOrderService service;
    public final MoviePaySeatPriceParams2 params;

    public PaySeatPriceFunc(MoviePayOrderService service, MoviePaySeatPriceParams2 params)
    {
        this.service = service;
        this.params = params;
    }

    @Override
    public Object call(Object token)
    {
        // A non-String token throws ClassCastException here, while a null token passes the cast.
        return MoviePayOrderService.requestPayOrderPriceFor(service, params, (String) token);
    }
}
