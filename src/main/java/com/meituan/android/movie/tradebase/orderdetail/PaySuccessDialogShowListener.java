/*
 * Forwards the dialog's show callback to PaySuccessBaseDialog.dispatchShow for the dialog it was
 * built with, which runs handleShow each time the window is shown.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.content.DialogInterface;

public final class PaySuccessDialogShowListener implements DialogInterface.OnShowListener {
    public final PaySuccessBaseDialog dialog;

    public PaySuccessDialogShowListener(PaySuccessBaseDialog paySuccessBaseDialog) {
        this.dialog = paySuccessBaseDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        PaySuccessBaseDialog.dispatchShow(this.dialog, dialogInterface);
    }
}
