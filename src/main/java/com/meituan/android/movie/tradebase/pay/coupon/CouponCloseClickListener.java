/*
 * Click listener that passes each click to CouponListDialog.handleCloseClick for its bound dialog,
 * which logs a click event and dismisses.
 */
package com.meituan.android.movie.tradebase.pay.coupon;

import android.view.View;

public final class CouponCloseClickListener implements View.OnClickListener {
    public final CouponListDialog dialog;

    public CouponCloseClickListener(CouponListDialog couponListDialog) {
        this.dialog = couponListDialog;
    }

    @Override
    public final void onClick(View view) {
        CouponListDialog.handleCloseClick(this.dialog, view);
    }
}
