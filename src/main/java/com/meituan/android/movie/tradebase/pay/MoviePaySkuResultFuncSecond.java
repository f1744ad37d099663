/*
 * Maps each emitted DerivativeSkuSelectedResult to the result of accessBuildSkuSelectedParams for
 * the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.DerivativeSkuSelectedResult;

import rx.functions.Func1;

public final class MoviePaySkuResultFuncSecond implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePaySkuResultFuncSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object result) {
        // It shares its input with MoviePaySkuResultFunc, and only the presenter method differs.
        return MoviePayOrderPresenter.accessBuildSkuSelectedParams(this.presenter, (DerivativeSkuSelectedResult) result);
    }
}
