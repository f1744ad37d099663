/*
 * Handles the positive button of the permission settings dialog. It passes the request, activity,
 * dialog and button to PermissionRequest.openSettingsClick, which dismisses the dialog, opens this
 * app's system settings page and tells the settings callback true.
 */
package com.sankuai.movie.permission;

import android.content.DialogInterface;

import com.sankuai.movie.transit.TransitActivity;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final TransitActivity activity;
    public final PermissionHelper.PermissionRequest request;

    public OpenSettingsListener(PermissionHelper.PermissionRequest request, TransitActivity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionHelper.PermissionRequest.openSettingsClick(this.request, this.activity, dialog, which);
    }
}
