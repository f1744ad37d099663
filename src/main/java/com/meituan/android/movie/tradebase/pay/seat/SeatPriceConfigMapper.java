package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Func1;

/**
 * Raw Func1 over MoviePaySeatPriceParams2; the output is whatever canRequestPay returns, and
 * other item types fail the cast.
 */
public final class SeatPriceConfigMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public SeatPriceConfigMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object moviePaySeatPriceParams2) {
        return SeatPayPresenter.canRequestPay(presenter, (MoviePaySeatPriceParams2) moviePaySeatPriceParams2);
    }
}
