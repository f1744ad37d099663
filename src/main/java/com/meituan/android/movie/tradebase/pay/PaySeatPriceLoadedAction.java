package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class PaySeatPriceLoadedAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatPriceLoadedAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        // Emissions must be MoviePaySeatPriceParams2 or null. Any other type throws
        // ClassCastException before accessShowSeatLoading runs.
        MoviePayOrderPresenter.accessShowSeatLoading(presenter, (MoviePaySeatPriceParams2) value);
    }
}
