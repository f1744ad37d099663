package com.meituan.android.movie.tradebase.orderdetail.event;

import rx.functions.Func1;

/**
 * Maps each emitted SellCinemaParams value to the result of fetchSeatDeals.
 */
public final class SeatMapper implements Func1 {
    public final OrderDetailPresenter presenter;

    public SeatMapper(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.fetchSeatDeals((OrderDetailPresenter.SellCinemaParams) obj);
    }
}
