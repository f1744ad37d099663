/*
 * RxJava success callback that casts the emitted value to MovieDealCouponDrawInfo and passes it,
 * with the captured holder, to CouponAdapter.dispatchDrawSuccess. A value of any other type makes
 * the cast throw ClassCastException.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDealCouponDrawInfo;

import rx.functions.Action1;

public final class DrawSuccessAction implements Action1 {

    public final CouponAdapter adapter;

    public final CouponAdapter.CouponViewHolder viewHolder;

    public DrawSuccessAction(CouponAdapter couponAdapter, CouponAdapter.CouponViewHolder couponViewHolder) {
        this.adapter = couponAdapter;
        this.viewHolder = couponViewHolder;
    }

    @Override
    public final void call(Object obj) {
        CouponAdapter.dispatchDrawSuccess(this.adapter, this.viewHolder, (MovieDealCouponDrawInfo) obj);
    }
}
