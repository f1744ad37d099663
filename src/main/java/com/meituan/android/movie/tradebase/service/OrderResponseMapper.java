/*
 * Shared stateless mapper that casts each item to MovieResponseAdapter and returns the result of
 * MovieOrderService.toDerivativeOrder; another type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class OrderResponseMapper implements Func1
{
    public static final OrderResponseMapper INSTANCE = new OrderResponseMapper();

    @Override
    public Object call(Object response)
    {
        return MovieOrderService.toDerivativeOrder((MovieResponseAdapter) response);
    }
}
