/*
 * Click listener for the voucher dialog's close button; it forwards to
 * VoucherDialog.onCloseClicked, which logs the click and dismisses.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class VoucherCloseClickListener implements View.OnClickListener {
    public final VoucherDialog dialog;

    public VoucherCloseClickListener(VoucherDialog voucherDialog) {
        this.dialog = voucherDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoucherDialog.forwardClose(this.dialog, view);
    }
}
