/*
 * Runnable queued by loadVersionInfoAsync that, when run, has the manager read one bundle's stored
 * version history into memory unless it was already read.
 */
package com.meituan.android.mrn.monitor.rollbackefficiency;

public final class LoadVersionInfoTask implements Runnable {
    public final UsedVersionManager manager;
    public final String bundleName;

    public LoadVersionInfoTask(UsedVersionManager manager, String bundleName) {
        this.manager = manager;
        this.bundleName = bundleName;
    }

    @Override
    public final void run() {
        UsedVersionManager.runLoadVersionInfo(this.manager, this.bundleName);
    }
}
