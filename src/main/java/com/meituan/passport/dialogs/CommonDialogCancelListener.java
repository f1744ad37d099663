package com.meituan.passport.dialogs;

import android.view.View;

/**
 * Forwards cancel clicks, with the clicked view, to CommonDialog.dispatchCancelClick for the held
 * dialog.
 */
public final class CommonDialogCancelListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public CommonDialogCancelListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonDialog.dispatchCancelClick(this.dialog, view);
    }
}
