package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class PayBackFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public PayBackFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object value) {
        // The Void input is always null and carries no data. Whatever accessLoadPriceDetail returns becomes
        // the result.
        return MoviePayOrderPresenter.accessLoadPriceDetail(presenter, (Void) value);
    }
}
