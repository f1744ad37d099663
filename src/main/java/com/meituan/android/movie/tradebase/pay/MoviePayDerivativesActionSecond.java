/*
 * Consumes each emitted MovieChosenDerivativesParams by forwarding it with the held presenter to
 * accessNavigateToDerivatives.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;

import rx.functions.Action1;

public final class MoviePayDerivativesActionSecond implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayDerivativesActionSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object params) {
        // It takes the same input as MoviePayDerivativesAction, and only the presenter method
        // receiving it differs.
        MoviePayOrderPresenter.accessNavigateToDerivatives(this.presenter, (MovieChosenDerivativesParams) params);
    }
}
