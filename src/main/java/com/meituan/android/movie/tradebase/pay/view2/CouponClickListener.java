/*
 * Routes a tap on a coupon cell to its adapter's coupon dialog through the adapter's static
 * dispatch method, because showDealDialog is private.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class CouponClickListener implements View.OnClickListener {
    /**
     * The adapter, not the tapped view, decides what opens, so every cell behaves the same.
     */
    public final CouponActivityAdapter adapter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CouponActivityAdapter.dispatchShowDealDialog(this.adapter, view);
    }

    public CouponClickListener(CouponActivityAdapter couponActivityAdapter) {
        this.adapter = couponActivityAdapter;
    }
}
