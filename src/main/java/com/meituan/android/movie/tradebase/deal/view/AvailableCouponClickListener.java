/*
 * Click listener for one row that CouponDialog.showMyCoupons builds: it keeps the dialog, that
 * row's coupon and its index, and passes all three with the clicked view to
 * CouponDialog.callOnMyCouponClick.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;

public final class AvailableCouponClickListener implements View.OnClickListener {
    public final CouponDialog owner;
    public final MovieCouponItemBean couponItem;
    public final int position;

    public AvailableCouponClickListener(CouponDialog owner, MovieCouponItemBean couponItem, int position) {
        this.owner = owner;
        this.couponItem = couponItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CouponDialog.callOnMyCouponClick(owner, couponItem, position, view);
    }

}
