/*
 * Maps each emitted MoviePriceDealCouponBean to the result of accessBuildDealCouponSwitchParams
 * for the held presenter.
 */
package com.meituan.android.movie.tradebase.pay;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePriceDealCouponBean;

import rx.functions.Func1;

public final class MoviePayCouponBeanFuncThird implements Func1 {
    public final MoviePayOrderPresenter presenter;

    public MoviePayCouponBeanFuncThird(MoviePayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object coupon) {
        // It shares its input type with MoviePayCouponBeanFunc, and the two differ only in the
        // presenter method they call.
        return MoviePayOrderPresenter.accessBuildDealCouponSwitchParams(this.presenter, (MoviePriceDealCouponBean) coupon);
    }
}
