/*
 * Focus listener on the voucher code field. It forwards every focus change to
 * VoucherDialog.onCodeFocusChanged, which logs an event only when the field gains focus.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class VoucherFocusChangeListener implements View.OnFocusChangeListener {
    public final VoucherDialog dialog;

    public VoucherFocusChangeListener(VoucherDialog voucherDialog) {
        this.dialog = voucherDialog;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        VoucherDialog.forwardFocusChange(this.dialog, view, hasFocus);
    }
}
