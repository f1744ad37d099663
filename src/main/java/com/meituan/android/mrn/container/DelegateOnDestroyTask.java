/*
 * Queues the delegate's destroy step: running it calls MRNSceneCompatDelegate.runDestroy on the
 * delegate captured at construction.
 */
package com.meituan.android.mrn.container;

public final class DelegateOnDestroyTask implements Runnable {
    public final MRNSceneCompatDelegate delegate;

    public DelegateOnDestroyTask(MRNSceneCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        MRNSceneCompatDelegate.runDestroy(delegate);
    }
}
