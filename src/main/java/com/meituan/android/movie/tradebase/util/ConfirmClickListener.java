/*
 * Passes a dialog button press to the owning ErrorDialogHelper's onConfirm, which dismisses the
 * dialog and then runs the confirm callback.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogHelper owner;

    public ConfirmClickListener(ErrorDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onConfirm(dialog,which);
    }
}
