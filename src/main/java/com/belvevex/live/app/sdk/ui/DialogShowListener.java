package com.belvevex.live.app.sdk.ui;

import android.content.DialogInterface;

import com.belvevex.live.common.util.Logger;

/** Notes that the user page's notice, or the room dialog, was shown. */
class DialogShowListener implements DialogInterface.OnShowListener {

    private final String name;

    DialogShowListener(PersonalMainActivity activity) {
        this.name = activity.getLocalClassName();
    }

    DialogShowListener(RoomDialogFragment fragment) {
        this.name = "RoomDialogFragment " + fragment.getTag();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Logger.d("DialogShowListener", "alert shown on " + name);
    }
}
