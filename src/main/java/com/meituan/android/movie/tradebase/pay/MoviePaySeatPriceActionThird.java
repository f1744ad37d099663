/*
 * Consumes each emitted MoviePaySeatPriceParams2 by forwarding it with the held presenter to
 * accessShowLoading, and returns nothing.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class MoviePaySeatPriceActionThird implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePaySeatPriceActionThird(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object params) {
        // Any item that is not a MoviePaySeatPriceParams2 throws ClassCastException before the
        // presenter is called.
        MoviePayOrderPresenter.accessShowLoading(this.presenter, (MoviePaySeatPriceParams2) params);
    }
}
