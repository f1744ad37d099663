/*
 * View.OnClickListener that passes every clicked view to CouponItemView.toggleRules on the view it
 * was built with.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

public final class CouponDealClickListener implements View.OnClickListener {
    public final CouponItemView handler;

    public CouponDealClickListener(CouponItemView couponItemView) {
        this.handler = couponItemView;
    }

    @Override
    public final void onClick(View view) {
        this.handler.toggleRules(view);
    }
}
