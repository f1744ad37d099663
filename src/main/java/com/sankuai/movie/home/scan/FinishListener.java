/*
 * Permission-denied callback that finishes the held HomeScanQrActivity as soon as onDenied is
 * called.
 */
package com.sankuai.movie.home.scan;

import com.sankuai.movie.permission.DeniedCallback;

public final class FinishListener implements DeniedCallback {
    public final HomeScanQrActivity activity;

    public FinishListener(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // com.sankuai.movie.permission.DeniedCallback
    public void onDenied() {
        this.activity.finish();
    }
}
