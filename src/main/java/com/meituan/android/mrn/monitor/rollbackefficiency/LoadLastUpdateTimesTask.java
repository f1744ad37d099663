/*
 * Runnable that, on the manager's executor, triggers restoring stored per-bundle update times and
 * clearing bundles idle over 30 days.
 */
package com.meituan.android.mrn.monitor.rollbackefficiency;

public final class LoadLastUpdateTimesTask implements Runnable {
    public final UsedVersionManager manager;

    public LoadLastUpdateTimesTask(UsedVersionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        UsedVersionManager.runLoadLastUpdateTimes(this.manager);
    }
}
