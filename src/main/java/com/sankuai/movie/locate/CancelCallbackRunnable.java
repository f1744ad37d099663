/*
 * Binds one location callback into a Runnable, so the call
 * MYLocationHelper.cancelCallback(callback) can be run later.
 */
package com.sankuai.movie.locate;

public final class CancelCallbackRunnable implements Runnable {
    public final MYLocationHelper.LocationCallback callback;

    public CancelCallbackRunnable(MYLocationHelper.LocationCallback locationCallback) {
        this.callback = locationCallback;
    }

    @Override
    public final void run() {
        MYLocationHelper.cancelCallback(this.callback);
    }
}
