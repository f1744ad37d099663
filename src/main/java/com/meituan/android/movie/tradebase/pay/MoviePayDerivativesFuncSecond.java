/*
 * Maps each emitted MovieChosenDerivativesParams to the result of accessBuildDerivativesParams for
 * the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;

import rx.functions.Func1;

public final class MoviePayDerivativesFuncSecond implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayDerivativesFuncSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object params) {
        // It differs from MoviePayDerivativesFunc only in which presenter method builds the
        // returned value.
        return MoviePayOrderPresenter.accessBuildDerivativesParams(this.presenter, (MovieChosenDerivativesParams) params);
    }
}
