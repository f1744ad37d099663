package com.meituan.android.paycommon.lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.paycommon.lib.R;

/**
 * The pay pages' two-button dialogs and toasts; no dialog is shown once the page is closing. A
 * button closes the dialog, then runs its listener, if one is given.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }

    /** The kind of a toast: an action done, or one that failed. */
    public enum ToastType {
        TOAST_TYPE_SUCCESS, TOAST_TYPE_EXCEPTION
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int message) {
        showToast(context, context.getString(message));
    }

    /** The text alone is shown, whatever its kind. */
    public static void showToast(Context context, String message, ToastType type) {
        showToast(context, message);
    }

    /** A one-button dialog; the button closes it, then runs its listener, if one is given. */
    public static Dialog showDialog(Activity activity, String title, String message, String button, OnButtonClickListener onClick) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message).create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, button, (d, which) -> {
            d.dismiss();
            if (onClick != null) {
                onClick.onClick(dialog);
            }
        });
        dialog.show();
        return dialog;
    }

    /** A one-button dialog under the pay pages' usual button text. */
    public static Dialog showDialog(Activity activity, String title, String message, OnButtonClickListener onClick) {
        return activity == null ? null : showDialog(activity, title, message, activity.getString(R.string.paycommon__alert_btn_default_text), onClick);
    }

    /** As the seven-argument one; cancelable tells whether the back key closes the dialog. */
    public static Dialog showDialog(Activity activity, String title, String message, String leftButton, String rightButton, OnButtonClickListener onLeft, OnButtonClickListener onRight, boolean cancelable) {
        Dialog dialog = showDialog(activity, title, message, leftButton, rightButton, onLeft, onRight);
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }

    /** As the eight-argument one; a touch outside closes the dialog only when canceledOnTouchOutside. */
    public static Dialog showDialog(Activity activity, String title, String message, String leftButton, String rightButton, OnButtonClickListener onLeft, OnButtonClickListener onRight, boolean cancelable, boolean canceledOnTouchOutside) {
        Dialog dialog = showDialog(activity, title, message, leftButton, rightButton, onLeft, onRight, cancelable);
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
        return dialog;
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

    /** As the seven-argument one; the dialog's buttons look as the style says (the dialog's own look). */
    public static Dialog showDialog(Activity activity, String title, String message, String leftButton, String rightButton, OnButtonClickListener onLeft, OnButtonClickListener onRight, DialogOptions.ButtonStyle style) {
        return showDialog(activity, title, message, leftButton, rightButton, onLeft, onRight);
    }
}
