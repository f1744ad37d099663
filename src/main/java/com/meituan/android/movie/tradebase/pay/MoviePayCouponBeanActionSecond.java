/*
 * Consumes each emitted MoviePriceDealCouponBean by forwarding it with the held presenter to
 * accessOnDealCouponChanged.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;

import rx.functions.Action1;

public final class MoviePayCouponBeanActionSecond implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayCouponBeanActionSecond(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object coupon) {
        // It differs from MoviePayCouponBeanAction only in calling accessOnDealCouponChanged
        // instead of accessOnDealCouponSelected.
        MoviePayOrderPresenter.accessOnDealCouponChanged(this.presenter, (MoviePriceDealCouponBean) coupon);
    }
}
