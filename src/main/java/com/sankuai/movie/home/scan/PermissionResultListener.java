/*
 * Grant-result callback that passes the boolean grant flags it receives, unchanged and in the same
 * order, to onPermissionResult on the held HomeScanQrActivity.
 */
package com.sankuai.movie.home.scan;

import com.sankuai.movie.permission.GrantResultCallback;

public final class PermissionResultListener implements GrantResultCallback {
    public final HomeScanQrActivity activity;

    public PermissionResultListener(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // com.sankuai.movie.permission.GrantResultCallback
    public void onResult(boolean... grants) {
        this.activity.onPermissionResult(grants);
    }
}
