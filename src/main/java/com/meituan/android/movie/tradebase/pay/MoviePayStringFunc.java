/*
 * Maps each emitted String to the result of accessBuildDrawCouponParams for the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import rx.functions.Func1;

public final class MoviePayStringFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayStringFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object token) {
        // A null string is passed on as null, and a non-String throws ClassCastException.
        return MoviePayOrderPresenter.accessBuildDrawCouponParams(this.presenter, (String) token);
    }
}
