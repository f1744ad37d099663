package com.sankuai.movie.home.scan;

import com.sankuai.movie.permission.GrantResultCallback;

/**
 * Hands the per-permission grant flags, unchanged, to the activity's static result handler.
 */
public final class PermissionResultListener implements GrantResultCallback {
    public final HomeScanQrActivity arg$1;

    public PermissionResultListener(HomeScanQrActivity homeScanQrActivity) {
        this.arg$1 = homeScanQrActivity;
    }

    @Override // com.sankuai.movie.permission.GrantResultCallback
    public void onResult(boolean... grants) {
        this.arg$1.onPermissionResult(grants);
    }
}
