/*
 * Retrieve-password button listener: passes the click to ForgetPasswordDialog.dispatchRetrieve,
 * which calls the listener's onRetrieve, if one is set, and then dismisses the dialog.
 */
package com.meituan.passport.dialogs;

import android.view.View;

public final class RetrievePasswordClickListener implements View.OnClickListener {
    public final ForgetPasswordDialog dialog;

    public RetrievePasswordClickListener(ForgetPasswordDialog forgetPasswordDialog) {
        this.dialog = forgetPasswordDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForgetPasswordDialog.dispatchRetrieve(this.dialog, view);
    }
}
