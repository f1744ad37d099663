package com.meituan.android.paybase.dialog;

import android.app.Activity;
import android.widget.Toast;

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

    /** The kind of a toast: an action done, or one that failed. */
    public enum ToastType {
        TOAST_TYPE_SUCCESS, TOAST_TYPE_EXCEPTION
    }

    /** A short notice of an action done or failed; the text alone is shown, whatever its kind. */
    public static void showToast(Activity activity, String message, ToastType type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** A short notice. */
    public static void showToast(Activity activity, String message) {
        showToast(activity, message, ToastType.TOAST_TYPE_SUCCESS);
    }
}
