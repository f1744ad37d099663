package com.meituan.passport.dialogs;

import android.view.View;

import com.meituan.passport.mtui.dialog.CommonDialog;

/**
 * Forwards OK clicks, with the clicked view, to the held dialog's onConfirmClick.
 */
public final class CommonDialogOkListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public CommonDialogOkListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.onConfirmClick(view);
    }
}
