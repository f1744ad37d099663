package com.belvevex.live.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;

/**
 * Shows and dismisses the live screens' loading dialog (a spinner with an optional message).
 */
public final class LoadingDialogHelper {

    private LoadingDialogHelper() {
    }

    /** Shows a loading dialog over the activity; null if the activity is finishing. */
    public static Dialog show(Activity activity, String message, boolean cancelable, boolean cancelOnTouchOutside) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setIndeterminate(true);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /** Dismisses the dialog if it is showing; null is ignored. */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window it belonged to is already gone.
            }
        }
    }
}
