package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PayBlockRefreshFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PayBlockRefreshFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        // The input must be null (the only Void value). The result is whatever accessLoadSeatPrice
        // returns.
        return MoviePayOrderPresenter.accessLoadSeatPrice(presenter, (Void) value);
    }
}
