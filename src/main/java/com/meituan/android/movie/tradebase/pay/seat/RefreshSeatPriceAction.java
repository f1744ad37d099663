package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

/**
 * Binds one presenter so SeatPayPresenter.pushEditedParams can serve as an Action1; any value it
 * returns is not passed on.
 */
public final class RefreshSeatPriceAction implements Action1<MoviePaySeatPriceParams2> {
    public final SeatPayPresenter presenter;

    public RefreshSeatPriceAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        SeatPayPresenter.pushEditedParams(presenter, moviePaySeatPriceParams2);
    }
}
