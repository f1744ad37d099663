/*
 * Dialog button listener that carries an ErrorDialogHelper and a boolean fixed at construction,
 * and forwards each click to that helper together with the dialog and the button index.
 */
package com.meituan.android.movie.tradebase.util;

import android.content.DialogInterface;

/**
 * Binds helper and flag so the click is handled by ErrorDialogHelper.onDialogDismissed.
 */
public final class BoundDialogClickListener implements DialogInterface.OnClickListener {
    public final ErrorDialogHelper helper;
    public final boolean flag;

    public BoundDialogClickListener(ErrorDialogHelper errorDialogHelper, boolean z) {
        this.helper = errorDialogHelper;
        this.flag = z;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.helper.onDialogDismissed(this.flag, dialogInterface, i);
    }
}
