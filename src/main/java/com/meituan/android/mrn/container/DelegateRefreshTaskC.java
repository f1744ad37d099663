/*
 * Defers PageStartupOptimizer.runPrefetchWithContext for the captured optimizer so the prefetch
 * step can be queued and run later.
 */
package com.meituan.android.mrn.container;

public final class DelegateRefreshTaskC implements Runnable {
    public final PageStartupOptimizer holder;

    public DelegateRefreshTaskC(PageStartupOptimizer holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        PageStartupOptimizer.runPrefetchWithContext(holder);
    }
}
