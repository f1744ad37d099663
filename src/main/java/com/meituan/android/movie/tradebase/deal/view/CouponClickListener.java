/*
 * Click listener for one coupon row of a MovieDealCouponDialog: it captures the dialog, the row's
 * CouponItemInfo and its position when built, and passes them with the clicked view to
 * trackMyCouponClick.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;

public final class CouponClickListener implements View.OnClickListener {
    public final MovieDealCouponDialog owner;
    public final CouponItemInfo couponItem;
    public final int position;

    public CouponClickListener(MovieDealCouponDialog owner, CouponItemInfo couponItem, int position) {
        this.owner = owner;
        this.couponItem = couponItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.trackMyCouponClick(couponItem, position, view);
    }

}
