/*
 * Runnable that, when run, calls MRNPageMonitor.runPendingTask with the page monitor captured at
 * construction.
 */
package com.meituan.android.mrn.container;

public final class LongValueAction2 implements Runnable {
    public final MRNPageMonitor monitor;

    public LongValueAction2(MRNPageMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        MRNPageMonitor.runPendingTask(monitor);
    }
}
