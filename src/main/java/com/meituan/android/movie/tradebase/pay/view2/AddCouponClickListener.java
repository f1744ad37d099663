/*
 * Click listener for the add-coupon button. It holds the owning view and the order that setData
 * installed it with, and starts loading coupon types for that order on each click.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;

public final class AddCouponClickListener implements View.OnClickListener {

    public final CouponActivityView owner;
    public final MoviePayOrderBean orderBean;

    public AddCouponClickListener(CouponActivityView owner, MoviePayOrderBean orderBean) {
        this.owner = owner;
        this.orderBean = orderBean;
    }

    @Override
    public final void onClick(View view) {
        CouponActivityView.invokeLoadOrderCoupons(this.owner, this.orderBean, view);
    }

}
