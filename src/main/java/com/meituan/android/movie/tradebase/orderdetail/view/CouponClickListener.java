/*
 * Keeps what one coupon row had at bind time and, on click, passes all of it unchanged to
 * CouponAdapter.dispatchCouponClick, which forwards it to the adapter's private click handler.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

import com.meituan.android.movie.tradebase.home.bean.CouponItemInfo;

public final class CouponClickListener implements View.OnClickListener {

    public final CouponAdapter adapter;

    public final CouponItemInfo couponInfo;

    public final CouponAdapter.CouponViewHolder viewHolder;

    /**
     * The coupon's activity id as text; index is the position at bind time, and clickType is
     * logged as click_type.
     */
    public final String couponId;

    public final int index;

    public final String clickType;

    public CouponClickListener(CouponAdapter couponAdapter, CouponItemInfo couponItemInfo, CouponAdapter.CouponViewHolder couponViewHolder, String str, int i, String str2) {
        this.adapter = couponAdapter;
        this.couponInfo = couponItemInfo;
        this.viewHolder = couponViewHolder;
        this.couponId = str;
        this.index = i;
        this.clickType = str2;
    }

    @Override
    public final void onClick(View view) {
        CouponAdapter.dispatchCouponClick(this.adapter, this.couponInfo, this.viewHolder, this.couponId, this.index, this.clickType, view);
    }
}
