/*
 * Captures a callback and a location when constructed, so that running it later calls
 * MYLocationHelper.deliverLocation with exactly that pair; both fields are final.
 */
package com.sankuai.movie.locate;

public final class DeliverLocationRunnable implements Runnable {
    public final MYLocationHelper.LocationCallback callback;
    public final MYLocationHelper.MYLocation location;

    public DeliverLocationRunnable(MYLocationHelper.LocationCallback locationCallback, MYLocationHelper.MYLocation location) {
        this.callback = locationCallback;
        this.location = location;
    }

    @Override
    public final void run() {
        MYLocationHelper.deliverLocation(this.callback, this.location);
    }
}
