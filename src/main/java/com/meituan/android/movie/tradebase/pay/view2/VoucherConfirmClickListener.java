/*
 * Click listener for the voucher dialog's confirm button; it forwards to
 * VoucherDialog.onConfirmClicked, which checks the code and type before publishing them.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class VoucherConfirmClickListener implements View.OnClickListener {
    public final VoucherDialog dialog;

    public VoucherConfirmClickListener(VoucherDialog voucherDialog) {
        this.dialog = voucherDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoucherDialog.forwardConfirm(this.dialog, view);
    }
}
