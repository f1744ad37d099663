package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PayStringFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PayStringFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        // Maps an order token to whatever accessBuildPayOrderObservable returns. Non-String input throws
        // ClassCastException.
        return MoviePayOrderPresenter.accessBuildPayOrderObservable(presenter, (String) value);
    }
}
