/*
 * Consumes each emitted MoviePriceDealCouponBean by forwarding it with the held presenter to
 * accessOnDealCouponSelected.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;

import rx.functions.Action1;

public final class MoviePayCouponBeanAction implements Action1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayCouponBeanAction(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object coupon) {
        // It shares its input type with MoviePayCouponBeanActionSecond, and only the presenter
        // method called differs.
        MoviePayOrderPresenter.accessOnDealCouponSelected(this.presenter, (MoviePriceDealCouponBean) coupon);
    }
}
