/*
 * Keeps an MRNPageMonitor so that MRNPageMonitor.runDelayedTask can be invoked on it later,
 * whenever this Runnable runs.
 */
package com.meituan.android.mrn.container;

public final class ChannelRouter implements Runnable {
    public final MRNPageMonitor pageMonitor;

    public ChannelRouter(MRNPageMonitor pageMonitor) {
        this.pageMonitor = pageMonitor;
    }

    @Override
    public void run() {
        MRNPageMonitor.runDelayedTask(pageMonitor);
    }
}
