/*
 * Dialog click listener that passes each click, together with the activity it was built with, to
 * UploadPortraitJSHandler.openAppSettings.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogActivityClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UploadPortraitJSHandler.openAppSettings(activity, dialog, which);
    }
}
