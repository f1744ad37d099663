/*
 * Holds the tip's texts and continue listener in plain fields that the nested Builder writes
 * directly, and builds the alert from them when the dialog is created.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A tip with a continue button and, when a cancel text is given, a cancel button; the continue
 * listener is told when the user goes on.
 */
public class SimpleTipsWithContinueButton extends DialogFragment {
    private String message;
    private String continueText;
    private String cancelText;
    private DialogInterface.OnClickListener continueListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The continue listener goes to the positive button, and AlertDialog closes the dialog on
        // that button after calling it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(continueText, continueListener);
        // With no cancel text there is no negative button. With one, its null listener means a tap
        // only closes the dialog.
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, null);
        }
        return builder.create();
    }

    public static final class Builder {
        /**
         * The builder owns one dialog, made together with the builder. Every setter writes into it
         * and build returns that same instance, so a second build gives back the same dialog.
         */
        private final SimpleTipsWithContinueButton dialog = new SimpleTipsWithContinueButton();

        public static Builder create() {
            return new Builder();
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setContinueText(String continueText) {
            dialog.continueText = continueText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            dialog.cancelText = cancelText;
            return this;
        }

        public Builder setContinueListener(DialogInterface.OnClickListener listener) {
            dialog.continueListener = listener;
            return this;
        }

        /**
         * setButtonText and setOnConfirmListener are other names for setContinueText and
         * setContinueListener.
         */
        public Builder setButtonText(String continueText) {
            return setContinueText(continueText);
        }

        public Builder setOnConfirmListener(DialogInterface.OnClickListener listener) {
            return setContinueListener(listener);
        }

        public SimpleTipsWithContinueButton build() {
            return dialog;
        }
    }
}
