package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;

public final class PayObjectValueAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayObjectValueAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * No cast here: every emitted value, null included, reaches accessOnConfirmOrder as is.
     */
    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnConfirmOrder(presenter, value);
    }
}
