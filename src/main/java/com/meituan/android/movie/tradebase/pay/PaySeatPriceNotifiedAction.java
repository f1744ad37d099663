package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class PaySeatPriceNotifiedAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatPriceNotifiedAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        // Emissions must be MoviePaySeatPriceParams2 or null. Another type throws
        // ClassCastException before accessOpenPayRoute runs.
        MoviePayOrderPresenter.accessOpenPayRoute(presenter, (MoviePaySeatPriceParams2) value);
    }
}
