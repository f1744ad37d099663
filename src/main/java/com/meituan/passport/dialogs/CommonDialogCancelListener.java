package com.meituan.passport.dialogs;

import android.view.View;

import com.meituan.passport.mtui.dialog.CommonDialog;

/**
 * Forwards cancel clicks, with the clicked view, to the held dialog's onCancelClick.
 */
public final class CommonDialogCancelListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public CommonDialogCancelListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.onCancelClick(view);
    }
}
