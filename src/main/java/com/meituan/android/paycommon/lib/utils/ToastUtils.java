package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * The pay pages' toasts and plain alert dialogs; no dialog is shown once the page is closing.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, Object message) {
        Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }

    /** A two-button dialog; a button closes it, then runs its listener, if one is given. */
    public static void showDialog(Activity activity, String title, String message, String leftButton, String rightButton,
                                  DialogInterface.OnClickListener onLeft, DialogInterface.OnClickListener onRight) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setNegativeButton(leftButton, onLeft).setPositiveButton(rightButton, onRight).show();
    }

    /** A one-button dialog under the pay pages' usual button text. */
    public static void showAlert(Activity activity, String title, String message, DialogInterface.OnClickListener onClick) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(activity.getString(com.meituan.android.paycommon.lib.R.string.paycommon__alert_btn_default_text), onClick).show();
    }
}
