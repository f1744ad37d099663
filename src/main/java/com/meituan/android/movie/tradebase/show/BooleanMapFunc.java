package com.meituan.android.movie.tradebase.show;

import rx.functions.Func1;

/**
 * Maps each emitted Boolean through the presenter's onPreferentialSelected and emits whatever it
 * returns.
 */
public final class BooleanMapFunc implements Func1 {
    public final CinemaShowPresenter2 presenter;

    public BooleanMapFunc(CinemaShowPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        return this.presenter.onPreferentialSelected((Boolean) obj);
    }
}
