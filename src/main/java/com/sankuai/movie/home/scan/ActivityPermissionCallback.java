/*
 * Proximity callback that calls maybeShowWeakLightTip on the held HomeScanQrActivity for each
 * onNear event. Its behaviour is the same as ActivityDismissCallback.
 */
package com.sankuai.movie.home.scan;

public final class ActivityPermissionCallback implements ProximitySensorHelper.ProximityCallback {
    public final HomeScanQrActivity activity;

    public ActivityPermissionCallback(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // com.sankuai.movie.home.scan.ProximitySensorHelper.ProximityCallback
    public void onNear() {
        this.activity.maybeShowWeakLightTip();
    }
}
