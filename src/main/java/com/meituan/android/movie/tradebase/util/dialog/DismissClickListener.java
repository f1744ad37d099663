/*
 * Listens for clicks on the notice dialog's close icon and dismisses the stored dialog through
 * CinemaNotifyDialogs.dismissDialog.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CinemaNotifyDialogs.dismissDialog(dialog, v);
    }
}
