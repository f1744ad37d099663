/*
 * Turns each emitted MoviePriceActivityAndCouponBean into the value returned by
 * accessBuildActivityAndCouponParams on the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceActivityAndCouponBean;

import rx.functions.Func1;

public final class MoviePayActivityCouponFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayActivityCouponFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object model) {
        // The raw Func1 receives a plain Object, so this cast is where an item of the wrong type
        // fails with ClassCastException.
        return MoviePayOrderPresenter.accessBuildActivityAndCouponParams(this.presenter, (MoviePriceActivityAndCouponBean) model);
    }
}
