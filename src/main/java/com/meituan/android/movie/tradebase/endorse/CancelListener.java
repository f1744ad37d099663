/*
 * Dialog cancel callback for the endorsement dialog: it forwards the cancel to
 * EndorsePresenter.handleDialogCancel, which finishes the presenter's activity.
 */
package com.meituan.android.movie.tradebase.endorse;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final EndorsePresenter presenter;

    public CancelListener(EndorsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        EndorsePresenter.handleDialogCancel(presenter, dialog);
    }
}
