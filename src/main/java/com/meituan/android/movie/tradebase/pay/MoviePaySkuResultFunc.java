/*
 * Maps each emitted DerivativeSkuSelectedResult to the result of accessAcceptSkuSelectedResult for
 * the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;

import rx.functions.Func1;

public final class MoviePaySkuResultFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePaySkuResultFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object result) {
        // Items of other types fail this cast with ClassCastException, and null passes through.
        return MoviePayOrderPresenter.accessAcceptSkuSelectedResult(this.presenter, (DerivativeSkuSelectedResult) result);
    }
}
