/*
 * Click listener that bindCouponItem sets on the use-limit row. Each click calls
 * MovieCouponItemView.onExpandClick, which opens or closes the rules list.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.view.View;

public final class CouponItemClickListener implements View.OnClickListener {
    public final MovieCouponItemView couponItemView;

    public CouponItemClickListener(MovieCouponItemView movieCouponItemView) {
        this.couponItemView = movieCouponItemView;
    }

    @Override
    public final void onClick(View view) {
        MovieCouponItemView.onExpandClick(this.couponItemView, view);
    }
}
