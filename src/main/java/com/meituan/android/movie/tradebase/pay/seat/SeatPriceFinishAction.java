package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

/**
 * Holds one presenter and sends each seat price params to pushQueryParams; any value it returns is
 * not passed on.
 */
public final class SeatPriceFinishAction implements Action1<MoviePaySeatPriceParams2> {
    public final SeatPayPresenter presenter;

    public SeatPriceFinishAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        SeatPayPresenter.pushQueryParams(presenter, moviePaySeatPriceParams2);
    }
}
