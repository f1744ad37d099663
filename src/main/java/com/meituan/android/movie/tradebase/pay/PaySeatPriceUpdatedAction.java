package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class PaySeatPriceUpdatedAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatPriceUpdatedAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        // Emissions must be MoviePaySeatPriceParams2 or null, or this cast throws
        // ClassCastException before accessOnCouponLoading runs.
        MoviePayOrderPresenter.accessOnCouponLoading(presenter, (MoviePaySeatPriceParams2) value);
    }
}
