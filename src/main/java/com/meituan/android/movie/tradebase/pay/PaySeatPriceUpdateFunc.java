package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PaySeatPriceUpdateFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatPriceUpdateFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        // The input must be null, since Void has no instances. The result is whatever
        // accessLoadSeatDeals returns.
        return MoviePayOrderPresenter.accessLoadSeatDeals(presenter, (Void) value);
    }
}
