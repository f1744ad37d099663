/*
 * Maps each emitted MovieChosenDerivativesParams to the result of accessAcceptDerivativesParams
 * for the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;

import rx.functions.Func1;

public final class MoviePayDerivativesFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayDerivativesFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object params) {
        // A wrongly typed item fails this cast with ClassCastException, and null is passed
        // through.
        return MoviePayOrderPresenter.accessAcceptDerivativesParams(this.presenter, (MovieChosenDerivativesParams) params);
    }
}
