/*
 * Defers a visibility update: when run, it calls MRNPageMonitor.updateVisibility with the captured
 * page monitor and the visible flag fixed at construction.
 */
package com.meituan.android.mrn.container;

public final class PageMonitorVisibilityRunnable implements Runnable {
    public final MRNPageMonitor pageMonitor;
    public final boolean visible;

    public PageMonitorVisibilityRunnable(MRNPageMonitor pageMonitor, boolean visible) {
        this.pageMonitor = pageMonitor;
        this.visible = visible;
    }

    @Override
    public void run() {
        MRNPageMonitor.updateVisibility(pageMonitor, visible);
    }
}
