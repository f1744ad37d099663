package com.meituan.android.movie.tradebase.pay.seat;

import rx.functions.Func1;

/**
 * Raw Func1; a non SeatLoadParams item fails the cast, otherwise fetchPayOrder's result is
 * emitted.
 */
public final class OrderBeanMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public OrderBeanMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object seatLoadParams) {
        return SeatPayPresenter.fetchPayOrder(presenter, (SeatPayPresenter.SeatLoadParams) seatLoadParams);
    }
}
