/*
 * A Runnable that, when run, hands its wrapped task to MainThreadPoster.post instead of running it
 * directly.
 */
package com.meituan.android.mrn.network;

public final class MainThreadRunnable implements Runnable {
    public final Runnable task;

    public MainThreadRunnable(Runnable runnable) {
        this.task = runnable;
    }

    @Override
    public final void run() {
        MainThreadPoster.post(this.task);
    }
}
