/*
 * Builds a dialog that cannot be cancelled, with a message and up to two buttons. The builder
 * records the message, the error code and each button's label and listener. build() then creates
 * the PayDialog, joins the code to the message and adds each labelled button through the private
 * setButton. That method adapts the system's click callback so that the listener receives this
 * dialog.
 */
package com.meituan.android.paybase.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The pay pages' message dialog: a message, the server's error code under it, and up to two
 * buttons, each of which closes the dialog and hands it to its listener.
 */
public class PayDialog extends AlertDialog {

    /**
     * Told which dialog the button was pressed in.
     */
    public interface OnClickListener {
        void onClick(Dialog dialog);
    }

    protected PayDialog(Activity activity) {
        super(activity);
    }

    /**
     * The listener receives this PayDialog rather than the DialogInterface the system passes in.
     * With a null listener, pressing the button only closes the dialog.
     */
    private void setButton(int which, String text, OnClickListener listener) {
        setButton(which, text, (DialogInterface dialog, int button) -> {
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }

    public static class DialogBuilder {
        private final Activity activity;
        private String message;
        private String errorCode;
        private String leftText;
        private OnClickListener leftListener;
        private String rightText;
        private OnClickListener rightListener;

        public DialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public DialogBuilder setLeftButton(String text, OnClickListener listener) {
            this.leftText = text;
            this.leftListener = listener;
            return this;
        }

        public DialogBuilder setRightButton(String text, OnClickListener listener) {
            this.rightText = text;
            this.rightListener = listener;
            return this;
        }

        public PayDialog build() {
            PayDialog dialog = new PayDialog(activity);
            // With an error code, the message and the code are shown on separate lines; an empty
            // or null code shows the message alone.
            dialog.setMessage(TextUtils.isEmpty(errorCode) ? message : message + "\n" + errorCode);
            // Always false, so back and taps outside never close this dialog; only its buttons or
            // code do.
            dialog.setCancelable(false);
            // A null label leaves that button out, so a builder with neither label set gives a
            // dialog with no button at all.
            if (leftText != null) {
                dialog.setButton(BUTTON_NEGATIVE, leftText, leftListener);
            }
            if (rightText != null) {
                dialog.setButton(BUTTON_POSITIVE, rightText, rightListener);
            }
            return dialog;
        }
    }
}
