/*
 * Click listener that routes each view click, together with the held ConfirmDialog, into
 * ConfirmDialog's static dispatchSecondClick so the dialog can handle it.
 */
package com.meituan.passport.dialogs;

import android.view.View;

public final class ConfirmDialogSecondListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public ConfirmDialogSecondListener(ConfirmDialog confirmDialog) {
        this.dialog = confirmDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfirmDialog.dispatchSecondClick(this.dialog, view);
    }
}
