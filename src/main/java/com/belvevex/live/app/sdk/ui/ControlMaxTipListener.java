package com.belvevex.live.app.sdk.ui;

import android.content.DialogInterface;

/** The notice that the room has as many administrators as it may: understood, it closes. */
class ControlMaxTipListener implements DialogInterface.OnClickListener {

    private final RoomBaseActivity activity;

    ControlMaxTipListener(RoomBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
