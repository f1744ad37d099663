/*
 * Click listener for the migrate dialog's stop button; each click forwards the view to
 * MigratePopupDialog.dispatchStop, which logs the click and dismisses the dialog.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.view.View;

public final class MigrateStopListener implements View.OnClickListener {
    public final MigratePopupDialog dialog;

    public MigrateStopListener(MigratePopupDialog migratePopupDialog) {
        this.dialog = migratePopupDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MigratePopupDialog.dispatchStop(this.dialog, view);
    }
}
