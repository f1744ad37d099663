/*
 * A single shared, stateless click handler for the error dialog's positive button. Every click,
 * whatever the button index, goes to ErrorDialogHelper.dismissDialog, which dismisses the dialog.
 */
package com.drarevel.android.pay.cashier.exception;

import android.content.DialogInterface;

/**
 * Listener for OK button in dialog
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {

    public static final DialogOkListener instance = new DialogOkListener();

    private DialogOkListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return instance;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ErrorDialogHelper.dismissDialog(dialog, which);
    }

}
