/*
 * Builds the pay pages' notice dialog in two steps. The setters only record the fields; build()
 * then hands the title, the message with the error code and the main button to the system's
 * AlertDialog.Builder, and adds the second button to the created dialog afterwards. create() and
 * build() are the same, and the left and right setters only forward to the negative and positive
 * ones. The setters can be called in any order, but the last call for a button wins.
 */
package com.meituan.android.paybase.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The pay pages' notice dialog: a title, a message and one button that closes it (the system's
 * OK when no label is given), and a second button where one is given.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * What a button of the dialog does, told the dialog.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    public static class DialogBuilder {
        private final Activity activity;
        private String title;
        private String message;
        private String errorCode;
        private String buttonText;
        /**
         * Written by both setButton and setPositiveButton, so whichever of them is called last
         * sets the one main button.
         */
        private DialogInterface.OnClickListener buttonListener;
        private String negativeText;
        private OnClickListener negativeListener;
        /**
         * Both default to true, so back and a tap outside close the dialog unless the caller turns
         * them off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The pay server's error code, shown under the message. */
        public DialogBuilder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public DialogBuilder setButton(String text, DialogInterface.OnClickListener listener) {
            this.buttonText = text;
            this.buttonListener = listener;
            return this;
        }

        public DialogBuilder setPositiveButton(String text, OnClickListener listener) {
            this.buttonText = text;
            // Wraps the pay listener in the system's click listener and casts the DialogInterface
            // back to Dialog. A null listener leaves the button with no listener, and pressing it
            // still closes the dialog.
            this.buttonListener = listener == null ? null : (dialog, which) -> listener.onClick((Dialog) dialog);
            return this;
        }

        public DialogBuilder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** The left button: the second one. */
        public DialogBuilder setLeftButton(String text, OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        /** The right button: the main one. */
        public DialogBuilder setRightButton(String text, OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AlertDialog create() {
            // Each call makes a new dialog from the recorded fields.
            return build();
        }

        /**
         * The dialog, with the second button where one is given.
         */
        public AlertDialog build() {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(TextUtils.isEmpty(errorCode) ? message : message + "\n" + errorCode)
                    .setPositiveButton(TextUtils.isEmpty(buttonText) ? activity.getString(android.R.string.ok) : buttonText, buttonListener)
                    .create();
            // Only a null label leaves the second button out, while an empty label still adds it.
            // Its listener is checked at click time, so a null listener gives a button that only
            // closes the dialog.
            if (negativeText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onClick((Dialog) d);
                    }
                });
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
