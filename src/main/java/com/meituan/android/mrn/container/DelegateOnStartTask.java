/*
 * Queues the delegate's start step: running it calls MRNSceneCompatDelegate.runStart on the
 * delegate captured at construction.
 */
package com.meituan.android.mrn.container;

public final class DelegateOnStartTask implements Runnable {
    public final MRNSceneCompatDelegate delegate;

    public DelegateOnStartTask(MRNSceneCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        MRNSceneCompatDelegate.runStart(delegate);
    }
}
