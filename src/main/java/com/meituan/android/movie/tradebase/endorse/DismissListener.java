/*
 * Dialog dismiss callback for the endorsement dialog: it forwards to
 * EndorsePresenter.handleDialogDismiss, so any dismissal of the dialog finishes the activity.
 */
package com.meituan.android.movie.tradebase.endorse;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final EndorsePresenter presenter;

    public DismissListener(EndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        EndorsePresenter.handleDialogDismiss(presenter, dialog);
    }
}
