/*
 * Proximity callback that passes each onNear event to maybeShowWeakLightTip on the
 * HomeScanQrActivity given to its constructor. It holds no other state.
 */
package com.sankuai.movie.home.scan;

public final class ActivityDismissCallback implements ProximitySensorHelper.ProximityCallback {
    public final HomeScanQrActivity activity;

    public ActivityDismissCallback(HomeScanQrActivity homeScanQrActivity) {
        this.activity = homeScanQrActivity;
    }

    @Override // com.sankuai.movie.home.scan.ProximitySensorHelper.ProximityCallback
    public void onNear() {
        this.activity.maybeShowWeakLightTip();
    }
}
