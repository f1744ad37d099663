/*
 * The two shorter overloads pass nulls on to the eight-argument one. That method checks the
 * activity, builds the dialog step by step and shows it, returning the shown dialog or null. The
 * toast helper stands apart and needs no activity.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain alert dialogs: a title, a message, an optional icon (0 for none) and up to two buttons.
 * Nothing is shown for an activity that is finishing.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, int icon) {
        // With no button text given, the dialog is shown without buttons.
        return showDialog(activity, title, message, icon, null, null, null, null);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, int icon, String positive, DialogInterface.OnClickListener positiveListener) {
        return showDialog(activity, title, message, icon, positive, null, positiveListener, null);
    }

    public static AlertDialog showDialog(Activity activity, String title, String message, int icon, String positive, String negative, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Callers get null here and must check for it before using the result.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null or empty title is left unset rather than set to blank text.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        // A button is added only when its text is non-empty, so a listener without text is
        // dropped. A null listener still gives a button.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // show() creates the dialog and displays it in one step.
        return builder.show();
    }

    /**
     * Shows a plain toast; longDuration picks Toast.LENGTH_LONG over LENGTH_SHORT.
     */
    public static void showToast(Context context, String text, boolean longDuration) {
        Toast.makeText(context, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
