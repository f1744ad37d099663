package com.belvevex.live.app.sdk.ui;

import android.content.DialogInterface;

import com.belvevex.live.lib.widget.ui.dialog.AlertDialogBuilder;

/** The room dialog's ok button: closes the dialog fragment (which may finish the room). */
class OkClickListener implements AlertDialogBuilder.Listener {

    private final RoomDialogFragment fragment;

    OkClickListener(RoomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        fragment.dismissAllowingStateLoss();
    }
}
