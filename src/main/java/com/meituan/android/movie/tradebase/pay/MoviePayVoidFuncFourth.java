/*
 * Maps each emitted item, cast to Void, to the result of accessLoadCardPrice for the held
 * presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class MoviePayVoidFuncFourth implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayVoidFuncFourth(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object obj) {
        // Casting to Void succeeds only for null, and any other item throws ClassCastException.
        return MoviePayOrderPresenter.accessLoadCardPrice(this.presenter, (Void) obj);
    }
}
