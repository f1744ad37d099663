/*
 * When the dialog appears, writes a debug log line under the PersonalMainActivity tag with the
 * activity's local class name. It does nothing else.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.DialogInterface;

import com.belvevex.live.common.util.Logger;

/** Notes that the user page's notice was shown. */
class DialogShowListener implements DialogInterface.OnShowListener {

    private final PersonalMainActivity activity;

    DialogShowListener(PersonalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Logger.d("PersonalMainActivity", "alert shown on " + activity.getLocalClassName());
    }
}
