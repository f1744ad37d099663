package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PaySeatSubmitFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatSubmitFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        // The Void input is always null. Whatever observeSeatSubmit returns becomes the mapped
        // result.
        return MoviePayOrderPresenter.observeSeatSubmit(presenter, (Void) value);
    }
}
