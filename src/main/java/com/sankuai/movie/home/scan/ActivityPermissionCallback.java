package com.sankuai.movie.home.scan;

/**
 * On a near proximity reading, runs the activity's onResume handler for the held activity.
 */
public final class ActivityPermissionCallback implements ProximitySensorHelper.ProximityCallback {
    public final HomeScanQrActivity arg$1;

    public ActivityPermissionCallback(HomeScanQrActivity homeScanQrActivity) {
        this.arg$1 = homeScanQrActivity;
    }

    @Override // com.sankuai.movie.home.scan.ProximitySensorHelper.ProximityCallback
    public void onNear() {
        this.arg$1.maybeShowWeakLightTip();
    }
}
