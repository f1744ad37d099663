/*
 * RxJava error callback that casts the emitted value to Throwable and hands it, with the captured
 * holder, to CouponAdapter.dispatchDrawFailed, which shows the failure message and resets that
 * holder's button.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class DrawErrorAction implements Action1 {

    public final CouponAdapter adapter;

    public final CouponAdapter.CouponViewHolder viewHolder;

    public DrawErrorAction(CouponAdapter couponAdapter, CouponAdapter.CouponViewHolder couponViewHolder) {
        this.adapter = couponAdapter;
        this.viewHolder = couponViewHolder;
    }

    @Override
    public final void call(Object obj) {
        CouponAdapter.dispatchDrawFailed(this.adapter, this.viewHolder, (Throwable) obj);
    }
}
