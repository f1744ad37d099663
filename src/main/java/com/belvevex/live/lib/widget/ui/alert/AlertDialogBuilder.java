package com.belvevex.live.lib.widget.ui.alert;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The live pages' notice: a message with one button that closes it.
 */
public class AlertDialogBuilder {

    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text) {
        builder.setPositiveButton(text, null);
        return this;
    }

    public AlertDialog show() {
        return builder.show();
    }
}
