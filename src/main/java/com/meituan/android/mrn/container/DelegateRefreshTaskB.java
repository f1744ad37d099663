/*
 * Defers PageStartupOptimizer.createInstanceAfterBaseInit for the captured optimizer so instance
 * creation can be queued and run later.
 */
package com.meituan.android.mrn.container;

public final class DelegateRefreshTaskB implements Runnable {
    public final PageStartupOptimizer holder;

    public DelegateRefreshTaskB(PageStartupOptimizer holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        PageStartupOptimizer.createInstanceAfterBaseInit(holder);
    }
}
