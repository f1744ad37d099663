package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Func1;

/**
 * Raw Func1; items must be MoviePaySeatPriceParams2 or the cast throws, and requestSeatPriceRetry's
 * result is emitted.
 */
public final class SeatPriceMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public SeatPriceMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object moviePaySeatPriceParams2) {
        return SeatPayPresenter.requestSeatPriceRetry(presenter, (MoviePaySeatPriceParams2) moviePaySeatPriceParams2);
    }
}
