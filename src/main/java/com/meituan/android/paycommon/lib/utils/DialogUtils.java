package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

/**
 * The pay pages' two-button dialogs; nothing is shown once the page is closing. A button closes
 * the dialog, then runs its listener, if one is given.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }

    public static Dialog showDialog(Activity activity, String title, String message, String leftButton, String rightButton, OnButtonClickListener onLeft, OnButtonClickListener onRight) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).create();
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, leftButton, (d, which) -> {
            d.dismiss();
            if (onLeft != null) {
                onLeft.onClick(dialog);
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, rightButton, (d, which) -> {
            d.dismiss();
            if (onRight != null) {
                onRight.onClick(dialog);
            }
        });
        dialog.show();
        return dialog;
    }
}
