package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Func1;

/**
 * Same input rule as SeatPriceMapper but mapped through isNotPaying; any other item type
 * throws ClassCastException.
 */
public final class SeatPriceBalanceMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public SeatPriceBalanceMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object moviePaySeatPriceParams2) {
        return SeatPayPresenter.isNotPaying(presenter, (MoviePaySeatPriceParams2) moviePaySeatPriceParams2);
    }
}
