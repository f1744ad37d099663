/*
 * Dynamic-login button listener: passes the click to ForgetPasswordDialog.dispatchDynamicLogin,
 * which notifies the dialog's listener through onDynamicLogin, if one is set, and then dismisses
 * the dialog.
 */
package com.meituan.passport.dialogs;

import android.view.View;

public final class DynamicLoginClickListener implements View.OnClickListener {
    public final ForgetPasswordDialog dialog;

    public DynamicLoginClickListener(ForgetPasswordDialog forgetPasswordDialog) {
        this.dialog = forgetPasswordDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForgetPasswordDialog.dispatchDynamicLogin(this.dialog, view);
    }
}
