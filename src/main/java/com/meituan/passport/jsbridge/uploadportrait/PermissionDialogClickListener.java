package com.meituan.passport.jsbridge.uploadportrait;

import android.app.Activity;
import android.content.DialogInterface;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final UploadPortraitJSHandler handler;
    public final String action;
    public final Activity activity;

    public PermissionDialogClickListener(UploadPortraitJSHandler handler, String action, Activity activity) {
        this.handler = handler;
        this.action = action;
        this.activity = activity;
    }

    /** Forwards the click with the handler, the action that asked for the permission and the activity. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UploadPortraitJSHandler.onPermissionTipCancel(handler, action, activity, dialog, which);
    }
}
