/*
 * Consumes each emitted MoviePaySeatPriceParams2 by forwarding it with the held presenter to
 * accessShowLoadingOverlay, and returns nothing.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class MoviePaySeatPriceAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePaySeatPriceAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object params) {
        // Six actions in this package take MoviePaySeatPriceParams2 itself, and they differ only
        // in which presenter method receives it.
        MoviePayOrderPresenter.accessShowLoadingOverlay(this.presenter, (MoviePaySeatPriceParams2) params);
    }
}
