/*
 * Collects a message, button texts and a listener on a platform AlertDialog.Builder, attaching the
 * ok and cancel callbacks only when show() runs, so the listener may be set in any order before
 * it. display() is the same call.
 */
package com.belvevex.live.lib.widget.ui.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.belvevex.live.lib.widget.ui.AlertDialogView;

/**
 * The live pages' notice: a message with one button that closes it, or, with a positive and a
 * negative text, two buttons whose presses the listener hears (ok and cancel).
 */
public class AlertDialogBuilder {

    private final AlertDialog.Builder builder;
    private String positiveText;
    private String negativeText;
    private AlertDialogView.AlertDialogViewListener listener;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setMessageRes(int resId) {
        builder.setMessage(resId);
        return this;
    }

    /**
     * This button has no listener of its own and, like every AlertDialog button, closes the
     * dialog; a positive text set as well replaces it at show().
     */
    public AlertDialogBuilder setPositiveButton(String text) {
        builder.setPositiveButton(text, null);
        return this;
    }

    public AlertDialogBuilder setPositiveText(String text) {
        positiveText = text;
        return this;
    }

    public AlertDialogBuilder setNegativeText(String text) {
        negativeText = text;
        return this;
    }

    public AlertDialogBuilder setListener(AlertDialogView.AlertDialogViewListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog show() {
        // Only texts that are set get a button; the listener is read when a button is pressed, so
        // a null listener just leaves the press to close the dialog.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.ok();
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.cancel();
                    }
                }
            });
        }
        // Builds and shows a new dialog on each call, reusing the builder's buttons.
        return builder.show();
    }

    public AlertDialog display() {
        return show();
    }
}
