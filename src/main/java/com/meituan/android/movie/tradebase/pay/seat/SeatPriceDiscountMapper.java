package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Func1;

/**
 * Raw Func1 over MoviePaySeatPriceParams2; the output is whatever requestSeatPrice returns, and
 * other item types fail the cast.
 */
public final class SeatPriceDiscountMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public SeatPriceDiscountMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object moviePaySeatPriceParams2) {
        return SeatPayPresenter.requestSeatPrice(presenter, (MoviePaySeatPriceParams2) moviePaySeatPriceParams2);
    }
}
