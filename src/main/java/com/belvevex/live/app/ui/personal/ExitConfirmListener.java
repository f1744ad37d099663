package com.belvevex.live.app.ui.personal;

import android.content.DialogInterface;

/**
 * Signs out of the live module once the user confirms leaving on the settings page.
 */
final class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final SettingActivity activity;

    ExitConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
