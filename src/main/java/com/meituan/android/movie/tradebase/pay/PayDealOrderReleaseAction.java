/*
 * Rx consumer that hands each MovieDealOrderRelease emission to accessHandleRelease on the bound
 * presenter. A value of another type throws ClassCastException at the cast, and null passes
 * through.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.model.MovieDealOrderRelease;

import rx.functions.Action1;

public final class PayDealOrderReleaseAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public PayDealOrderReleaseAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object value) {
        MoviePayOrderPresenter.accessHandleRelease(presenter, (MovieDealOrderRelease) value);
    }
}
