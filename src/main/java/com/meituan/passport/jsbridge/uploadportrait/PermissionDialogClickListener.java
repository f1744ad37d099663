package com.meituan.passport.jsbridge.uploadportrait;

import android.app.Activity;
import android.content.DialogInterface;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final UploadPortraitJSHandler handler;
    public final String filePath;
    public final Activity activity;

    public PermissionDialogClickListener(UploadPortraitJSHandler handler, String filePath, Activity activity) {
        this.handler = handler;
        this.filePath = filePath;
        this.activity = activity;
    }

    /**
     * Forwards the click with the handler, file path and activity fixed at construction, so the
     * path is the one current when the dialog was built.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UploadPortraitJSHandler.accessor$UploadPortraitJSHandler$lambda2(handler, filePath, activity, dialog, which);
    }
}
