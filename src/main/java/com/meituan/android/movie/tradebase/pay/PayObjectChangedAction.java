package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;

public final class PayObjectChangedAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayObjectChangedAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Raw Action1: values of any type arrive here uncast and go straight to accessOnOrderEvent.
     */
    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnOrderEvent(presenter, value);
    }
}
