package com.belvevex.live.app.sdk.ui;

import android.content.DialogInterface;

/** The confirmed black listing of the user shown on the user page. */
class BlacklistConfirmListener implements DialogInterface.OnClickListener {

    private final PersonalMainActivity activity;

    BlacklistConfirmListener(PersonalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.presenter.setBlack(activity.presenter.getUid(), true);
        }
    }
}
