/*
 * Runnable that ProximitySensorHelper posts to its main-thread handler; when run, it calls the
 * helper's near callback through callNearCallback.
 */
package com.sankuai.movie.home.scan;

public final class ProximityTriggerTask implements Runnable {
    public final ProximitySensorHelper owner;

    public ProximityTriggerTask(ProximitySensorHelper proximitySensorHelper) {
        this.owner = proximitySensorHelper;
    }

    @Override
    public final void run() {
        ProximitySensorHelper.callNearCallback(this.owner);
    }
}
