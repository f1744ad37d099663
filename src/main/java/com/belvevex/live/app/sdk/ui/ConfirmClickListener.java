package com.belvevex.live.app.sdk.ui;

import android.content.DialogInterface;

import com.belvevex.live.lib.widget.ui.dialog.AlertDialogBuilder;

/** The room dialog's confirm button: closes the dialog fragment (which may finish the room). */
class ConfirmClickListener implements AlertDialogBuilder.Listener {

    private final RoomDialogFragment fragment;

    ConfirmClickListener(RoomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        fragment.dismissAllowingStateLoss();
    }
}
