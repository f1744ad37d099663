package com.meituan.passport.dialogs;

import android.view.View;

/**
 * Forwards OK clicks, with the clicked view, to CommonDialog.dispatchOkClick for the held dialog.
 */
public final class CommonDialogOkListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public CommonDialogOkListener(CommonDialog commonDialog) {
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommonDialog.dispatchOkClick(this.dialog, view);
    }
}
