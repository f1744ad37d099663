/*
 * Click listener set on a usable coupon's use-limit row; it sends the click to the private
 * toggleUseLimit through the static onUseLimitClick method.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class UseLimitClickListener implements View.OnClickListener {
    public final MovieCouponItemView itemView;

    public UseLimitClickListener(MovieCouponItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        MovieCouponItemView.onUseLimitClick(this.itemView, view);
    }
}
