/*
 * Maps each emitted Action1 to the result of MoviePayOrderPresenter.accessCreateSubmitCallback,
 * called with the presenter captured at construction.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Action1;
import rx.functions.Func1;

public final class MoviePayActionFuncSecond implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayActionFuncSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        // Any item that is not an Action1 throws ClassCastException here, before the presenter is
        // reached.
        return MoviePayOrderPresenter.accessCreateSubmitCallback(this.presenter, (Action1) obj);
    }
}
