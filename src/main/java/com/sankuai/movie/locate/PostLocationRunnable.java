/*
 * Captures a callback and a location when constructed, so that running it later calls
 * MYLocationHelper.postLocation with that same pair; both fields are final.
 */
package com.sankuai.movie.locate;

public final class PostLocationRunnable implements Runnable {
    public final MYLocationHelper.LocationCallback callback;
    public final MYLocationHelper.MYLocation location;

    public PostLocationRunnable(MYLocationHelper.LocationCallback locationCallback, MYLocationHelper.MYLocation location) {
        this.callback = locationCallback;
        this.location = location;
    }

    @Override
    public final void run() {
        MYLocationHelper.postLocation(this.callback, this.location);
    }
}
