/*
 * Carries one coupon row's data from bind time to the tap, then hands that data, together with the
 * tapped view, to the dialog's claimCoupon.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;

/**
 * Tap on an unclaimed coupon row of MovieDealCouponDialog: asks the dialog to claim that coupon.
 */
public final class ClaimCouponClickListener implements View.OnClickListener {
    public final MovieDealCouponDialog owner;
    public final CouponItemInfo couponItem;
    public final CouponItemView itemView;
    /**
     * Index of the row when this listener was made; it is passed to claimCoupon unchanged.
     */
    public final int position;

    public ClaimCouponClickListener(MovieDealCouponDialog owner, CouponItemInfo couponItem, CouponItemView itemView, int position) {
        this.owner = owner;
        this.couponItem = couponItem;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        owner.claimCoupon(couponItem, itemView, position, view);
    }
}
