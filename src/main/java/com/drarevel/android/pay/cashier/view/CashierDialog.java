/*
 * Wraps AlertDialog.Builder so cashier messages get a single dismiss button whose text can be
 * chosen.
 */
package com.drarevel.android.pay.cashier.view;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The cashier's plain message dialogs.
 */
public final class CashierDialog {

    private CashierDialog() {
    }

    /**
     * Builds a dialog with an optional title, a message and one button that closes it.
     */
    public static final class AlertDialogBuilder {
        private final AlertDialog.Builder builder;
        /**
         * When setButtonText is never called, the button shows the platform's OK text.
         */
        private int buttonText = android.R.string.ok;

        public AlertDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public AlertDialogBuilder setTitle(int title) {
            builder.setTitle(title);
            return this;
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public AlertDialogBuilder setButtonText(int buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public AlertDialog show() {
            // The button is added only at show time, so the last setButtonText call wins. With a
            // null listener, the dialog simply dismisses on click.
            builder.setPositiveButton(buttonText, null);
            return builder.show();
        }
    }
}
