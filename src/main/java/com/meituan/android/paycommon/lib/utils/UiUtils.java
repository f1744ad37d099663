/*
 * Two static helpers show a short toast or an AppCompat alert dialog for an activity. Each one
 * checks the activity before it builds anything. The dialog hands its button clicks to the
 * listeners the caller passes.
 */
package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Toasts and two-button dialogs of the pay pages; nothing is shown once the page is closing.
 */
public final class UiUtils {
    private UiUtils() {
    }

    public static void showToast(Activity activity, String message) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showDialog(Activity activity, String title, String message, String positive, String negative, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Either listener may be null; that button then only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(positive, onPositive).setNegativeButton(negative, onNegative).show();
    }
}
