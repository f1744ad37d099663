package com.belvevex.live.lib.widget.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The room's notice: a message and one button, the ok or the confirm one (the confirm text is
 * taken when both are set). The listener hears the button; the dialog then closes.
 */
public class AlertDialogBuilder {

    /** Told that the notice's button was pressed. */
    public interface Listener {
        void onClick(DialogInterface dialog);
    }

    private final Context context;
    private CharSequence message;
    private String okText;
    private String confirmText;
    private Listener listener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public AlertDialogBuilder setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public AlertDialogBuilder setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Dialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        String button = confirmText != null ? confirmText : okText;
        if (button != null) {
            builder.setPositiveButton(button, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(dialog);
                    }
                }
            });
        }
        return builder.create();
    }
}
