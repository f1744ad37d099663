/*
 * Maps each emitted String to the result of accessCreatePointCardParams for the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class MoviePayStringFuncSecond implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayStringFuncSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object token) {
        // A null string is passed on as null, and a non-String throws ClassCastException.
        return MoviePayOrderPresenter.accessCreatePointCardParams(this.presenter, (String) token);
    }
}
