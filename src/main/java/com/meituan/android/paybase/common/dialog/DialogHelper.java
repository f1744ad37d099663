package com.meituan.android.paybase.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The pay pages' notice dialog: a title, a message and one button that closes it (the system's
 * OK when no label is given).
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static class DialogBuilder {
        private final Activity activity;
        private String title;
        private String message;
        private String buttonText;
        private DialogInterface.OnClickListener buttonListener;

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

        public DialogBuilder setButton(String text, DialogInterface.OnClickListener listener) {
            this.buttonText = text;
            this.buttonListener = listener;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(TextUtils.isEmpty(buttonText) ? activity.getString(android.R.string.ok) : buttonText, buttonListener)
                    .create();
        }
    }
}
