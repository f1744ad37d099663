/*
 * Rx consumer that forwards each MoviePaySeatPriceParams2 to accessOnActivityLoading for the
 * presenter given at construction. A wrong type fails at the cast with ClassCastException, and
 * null is forwarded.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePaySeatPriceParams2;

import rx.functions.Action1;

public final class PaySeatPriceAppliedAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PaySeatPriceAppliedAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessOnActivityLoading(presenter, (MoviePaySeatPriceParams2) value);
    }
}
