/*
 * Finishes an Activity once a dialog is dismissed by passing onDismiss to
 * ErrorDialogHelper.finishActivity. showErrorDialog attaches it only when finishAfterClose is
 * true. The listener keeps its Activity reference until it is dropped.
 */
package com.drarevel.android.pay.cashier.exception;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Close Activity after dialog closed
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    private DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(Activity activity) {
        return new DialogDismissListener(activity);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ErrorDialogHelper.finishActivity(activity, dialog);
    }

}
