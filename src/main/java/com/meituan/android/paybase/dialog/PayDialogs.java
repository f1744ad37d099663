package com.meituan.android.paybase.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs of the pay pages; nothing is shown once the page is closing.
 */
public final class PayDialogs {
    private PayDialogs() {
    }

    /**
     * A message with one button that closes it; cancelable tells whether back or a tap outside
     * closes it too.
     */
    public static void showAlert(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
