package com.belvevex.live.app.sdk.ui;

import android.content.DialogInterface;

import com.belvevex.live.common.util.Logger;

/** Notes that the room dialog's plain message was shown. */
class AlertShowListener implements DialogInterface.OnShowListener {

    private final RoomDialogFragment fragment;

    AlertShowListener(RoomDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Logger.d("RoomDialogFragment", "message shown, tag " + fragment.getTag());
    }
}
