/*
 * Consumes each emitted MovieChosenDerivativesParams by forwarding it with the held presenter to
 * accessOnDerivativesChosen, and returns nothing.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.deal.bean.MovieChosenDerivativesParams;

import rx.functions.Action1;

public final class MoviePayDerivativesAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayDerivativesAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object params) {
        // Any item that is not a MovieChosenDerivativesParams throws ClassCastException here.
        MoviePayOrderPresenter.accessOnDerivativesChosen(this.presenter, (MovieChosenDerivativesParams) params);
    }
}
