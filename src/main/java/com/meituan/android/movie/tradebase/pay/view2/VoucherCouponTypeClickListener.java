/*
 * Click listener for the voucher dialog's coupon type row; it forwards to
 * VoucherDialog.onCouponTypeClicked, which logs the tap and opens the coupon type dialog.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class VoucherCouponTypeClickListener implements View.OnClickListener {
    public final VoucherDialog dialog;

    public VoucherCouponTypeClickListener(VoucherDialog voucherDialog) {
        this.dialog = voucherDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoucherDialog.forwardCouponTypeClick(this.dialog, view);
    }
}
