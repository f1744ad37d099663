/*
 * Shared stateless mapper that returns getData() of each SeatOrderDeleteResultWrapper it receives;
 * a null item throws NullPointerException, and a different type throws ClassCastException.
 */
package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.seatorder.model.SeatOrderDeleteResultWrapper;

import rx.functions.Func1;

public final class SeatOrderDataMapper implements Func1
{
    public static final SeatOrderDataMapper INSTANCE = new SeatOrderDataMapper();

    @Override
    public Object call(Object wrapper)
    {
        return ((SeatOrderDeleteResultWrapper) wrapper).getData();
    }
}
