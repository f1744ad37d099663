/*
 * Binds one location callback into a Runnable, so the call
 * MYLocationHelper.notifyCallback(callback) can be run later.
 */
package com.sankuai.movie.locate;

public final class NotifyCallbackRunnable implements Runnable {
    public final MYLocationHelper.LocationCallback callback;

    public NotifyCallbackRunnable(MYLocationHelper.LocationCallback locationCallback) {
        this.callback = locationCallback;
    }

    @Override
    public final void run() {
        MYLocationHelper.notifyCallback(this.callback);
    }
}
