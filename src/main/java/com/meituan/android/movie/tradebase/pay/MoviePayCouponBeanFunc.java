/*
 * Maps each emitted MoviePriceDealCouponBean to the result of accessBuildDealCouponParams for the
 * held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;

import rx.functions.Func1;

public final class MoviePayCouponBeanFunc implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayCouponBeanFunc(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object coupon) {
        // Items of other types fail this cast with ClassCastException, and null is passed through
        // unchanged.
        return MoviePayOrderPresenter.accessBuildDealCouponParams(this.presenter, (MoviePriceDealCouponBean) coupon);
    }
}
