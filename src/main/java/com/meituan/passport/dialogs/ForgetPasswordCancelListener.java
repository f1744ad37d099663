/*
 * Cancel button listener: passes the click to ForgetPasswordDialog.dispatchCancel, which only
 * dismisses the dialog and notifies no ForgetPasswordDialogListener callback at all.
 */
package com.meituan.passport.dialogs;

import android.view.View;

public final class ForgetPasswordCancelListener implements View.OnClickListener {
    public final ForgetPasswordDialog dialog;

    public ForgetPasswordCancelListener(ForgetPasswordDialog forgetPasswordDialog) {
        this.dialog = forgetPasswordDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForgetPasswordDialog.dispatchCancel(this.dialog, view);
    }
}
