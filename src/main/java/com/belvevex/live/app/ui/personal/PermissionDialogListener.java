package com.belvevex.live.app.ui.personal;

import android.content.DialogInterface;

import com.belvevex.live.base.common.permission.PermissionHelper;

/**
 * The cover page's "allow camera and storage" dialog, confirmed: the app's settings page opens.
 */
class PermissionDialogListener implements DialogInterface.OnClickListener {

    private final HeadImgModifyActivity activity;

    PermissionDialogListener(HeadImgModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper.openSettings(activity);
    }
}
