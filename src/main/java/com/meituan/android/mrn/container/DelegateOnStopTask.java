/*
 * Queues the delegate's stop step: running it calls MRNSceneCompatDelegate.runStop on the delegate
 * captured at construction.
 */
package com.meituan.android.mrn.container;

public final class DelegateOnStopTask implements Runnable {
    public final MRNSceneCompatDelegate delegate;

    public DelegateOnStopTask(MRNSceneCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        MRNSceneCompatDelegate.runStop(delegate);
    }
}
