/*
 * Raw Func1 that casts each item to MoviePayOrderParams and returns, as a plain Object, whatever
 * SeatPayPresenter.createPayObservable builds from it; other item types throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.pay.seat;

import com.meituan.android.movie.tradebase.service.MoviePayOrderService;

import rx.functions.Func1;

public final class OrderServiceMapper implements Func1 {
    public final SeatPayPresenter presenter;

    public OrderServiceMapper(SeatPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(Object moviePayOrderParams) {
        return SeatPayPresenter.createPayObservable(presenter, (MoviePayOrderService.MoviePayOrderParams) moviePayOrderParams);
    }
}
