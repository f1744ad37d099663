/*
 * Click listener for one claimable row in CouponDialog. It holds the row's MovieCouponItemView as
 * well as the bean, because the handler decides from the coupon bound to that view, and forwards
 * both with the clicked view.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;

public final class UnclaimedCouponClickListener implements View.OnClickListener {
    public final CouponDialog owner;
    public final MovieCouponItemBean couponItem;
    public final MovieCouponItemView itemView;

    public UnclaimedCouponClickListener(CouponDialog owner, MovieCouponItemBean couponItem, MovieCouponItemView itemView) {
        this.owner = owner;
        this.couponItem = couponItem;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        CouponDialog.callOnUnclaimedCouponClick(owner, couponItem, itemView, view);
    }

}
