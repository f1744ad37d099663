/*
 * Holds the arguments of one MovieCouponItemView.bind call and, on click, passes them unchanged to
 * MovieCouponItemView.dispatchItemClick, which logs the click and hands the coupon to the
 * callback.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

import com.meituan.android.movie.tradebase.pay.model.model2.MovieCouponItemBean;

import java.util.Map;

import rx.functions.Action1;

public final class CouponItemClickListener implements View.OnClickListener {
    public final Action1 callback;
    public final MovieCouponItemBean couponBean;
    public final Map extras;
    public final MovieCouponItemView itemView;
    public final int position;

    public CouponItemClickListener(MovieCouponItemView itemView, Map extras, int position, Action1 callback, MovieCouponItemBean couponBean) {
        this.itemView = itemView;
        this.extras = extras;
        this.position = position;
        this.callback = callback;
        this.couponBean = couponBean;
    }

    @Override
    public final void onClick(View view) {
        // The fields are final, and bind installs a new listener each time, so a rebind replaces
        // this object instead of updating it.
        MovieCouponItemView.dispatchItemClick(this.itemView, this.extras, this.position, this.callback, this.couponBean, view);
    }
}
