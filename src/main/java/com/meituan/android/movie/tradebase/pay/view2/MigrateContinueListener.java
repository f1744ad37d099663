/*
 * Click listener for the migrate dialog's continue button; each click forwards the view to
 * MigratePopupDialog.dispatchContinue, which runs the caller's listener, logs and dismisses.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class MigrateContinueListener implements View.OnClickListener {
    public final MigratePopupDialog dialog;

    public MigrateContinueListener(MigratePopupDialog migratePopupDialog) {
        this.dialog = migratePopupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MigratePopupDialog.dispatchContinue(this.dialog, view);
    }
}
