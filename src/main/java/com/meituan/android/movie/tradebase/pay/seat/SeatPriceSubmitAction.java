package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

/**
 * Holds one presenter and sends each seat price params to pushChangedParams; as an Action1 it
 * cannot replace the item.
 */
public final class SeatPriceSubmitAction implements Action1<MoviePaySeatPriceParams2> {
    public final SeatPayPresenter presenter;

    public SeatPriceSubmitAction(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(MoviePaySeatPriceParams2 moviePaySeatPriceParams2) {
        SeatPayPresenter.pushChangedParams(presenter, moviePaySeatPriceParams2);
    }
}
