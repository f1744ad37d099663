/*
 * Handles the negative button of the permission settings dialog. It passes the request, activity,
 * dialog and button to PermissionRequest.cancelClick, which dismisses the dialog, reports the
 * current grants and finishes the activity.
 */
package com.sankuai.movie.permission;

import android.content.DialogInterface;

import com.sankuai.movie.transit.TransitActivity;

public final class CancelListener implements DialogInterface.OnClickListener {
    public final TransitActivity activity;
    public final PermissionHelper.PermissionRequest request;

    public CancelListener(PermissionHelper.PermissionRequest request, TransitActivity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper.PermissionRequest.cancelClick(this.request, this.activity, dialog, which);
    }
}
