/*
 * Binds one presenter so each MoviePaySeatPriceParams2 reaching this Action1 is handed, along with
 * that presenter, to SeatPayPresenter.pushOrderParams; the void return means the item cannot be
 * replaced.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class SeatPriceRefreshAction implements Action1<MoviePaySeatPriceParams2> {
    public final SeatPayPresenter presenter;

    public SeatPriceRefreshAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        SeatPayPresenter.pushOrderParams(presenter, moviePaySeatPriceParams2);
    }
}
