/*
 * Binds one location callback into a Runnable, so the call
 * MYLocationHelper.releaseCallback(callback) can be run later.
 */
package com.sankuai.movie.locate;

public final class RemoveCallbackRunnable implements Runnable {
    public final MYLocationHelper.LocationCallback callback;

    public RemoveCallbackRunnable(MYLocationHelper.LocationCallback locationCallback) {
        this.callback = locationCallback;
    }

    @Override
    public final void run() {
        MYLocationHelper.releaseCallback(this.callback);
    }
}
