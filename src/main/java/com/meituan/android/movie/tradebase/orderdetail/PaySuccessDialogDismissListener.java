/*
 * Forwards the dialog's dismiss callback to PaySuccessBaseDialog.dispatchDismiss for the dialog it
 * was built with, so each dismissal emits that dialog's data on its showSubject.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.DialogInterface;

public final class PaySuccessDialogDismissListener implements DialogInterface.OnDismissListener {
    public final PaySuccessBaseDialog dialog;

    public PaySuccessDialogDismissListener(PaySuccessBaseDialog paySuccessBaseDialog) {
        this.dialog = paySuccessBaseDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        PaySuccessBaseDialog.dispatchDismiss(this.dialog, dialogInterface);
    }
}
