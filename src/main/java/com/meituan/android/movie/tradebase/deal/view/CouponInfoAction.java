/*
 * Success callback of the initial coupon load. It casts the zipped result to MovieDealCouponInfo
 * and hands it to onCouponsLoaded, which hides the spinner and renders both lists.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponInfo;

import rx.functions.Action1;

public final class CouponInfoAction implements Action1 {
    public final MovieDealCouponDialog host;

    public CouponInfoAction(MovieDealCouponDialog movieDealCouponDialog) {
        this.host = movieDealCouponDialog;
    }

    @Override
    public final void call(Object obj) {
        this.host.onCouponsLoaded((MovieDealCouponInfo) obj);
    }
}
