/*
 * Handles a button in a cashier dialog by reporting a click when analytics is available, closing
 * the dialog, and ending the cashier activity with result code -100.
 */
package com.drarevel.android.pay.cashier;

import android.content.DialogInterface;

public final class CashierDialogClickListener implements DialogInterface.OnClickListener {
    public final CashierActivity activity;

    private CashierDialogClickListener(CashierActivity cashierActivity) {
        this.activity = cashierActivity;
    }

    public static DialogInterface.OnClickListener create(CashierActivity cashierActivity) {
        return new CashierDialogClickListener(cashierActivity);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Analytics may be absent, and then the click is not reported, while the dialog still
        // closes and the activity still finishes.
        if (this.activity.analytics != null) {
            this.activity.analytics.reportClick("c_7ge1l5eo", "b_movie_lrcuvewy_mc", null);
        }
        dialogInterface.dismiss();
        // The result code is set before finish so that the calling activity receives -100 in its
        // result callback.
        this.activity.setResult(-100);
        this.activity.finish();
    }
}
