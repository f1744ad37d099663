package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PayBooleanFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PayBooleanFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        // Input must be a Boolean or null. The result is whatever accessBuildToggleParams returns.
        return MoviePayOrderPresenter.accessBuildToggleParams(presenter, (Boolean) value);
    }
}
