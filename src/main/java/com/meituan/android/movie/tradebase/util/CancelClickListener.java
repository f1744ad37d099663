/*
 * Passes a dialog button press to the owning ErrorDialogHelper's onCancel, with the dialog and
 * button index unchanged.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener{
    public final ErrorDialogHelper owner;

    public CancelClickListener(ErrorDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.onCancel(dialog,which);
    }
}
