package com.meituan.android.movie.tradebase.orderdetail.event;

import com.meituan.android.movie.tradebase.seatorder.model.MovieSeatOrder;

import rx.functions.Func1;

/**
 * Maps each MovieSeatOrder to the result of fetchEndorsementDesc; other input types throw
 * ClassCastException.
 */
public final class SeatOrderMapper implements Func1 {
    public final OrderDetailPresenter presenter;

    public SeatOrderMapper(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        return this.presenter.fetchEndorsementDesc((MovieSeatOrder) obj);
    }
}
