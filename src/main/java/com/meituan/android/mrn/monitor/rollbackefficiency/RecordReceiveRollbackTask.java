/*
 * Runnable queued by recordReceiveRollbackAsync that carries a bundle name and version to the
 * executor, where the manager adds the version to the bundle's received-rollback record and writes
 * it to storage.
 */
package com.meituan.android.mrn.monitor.rollbackefficiency;

public final class RecordReceiveRollbackTask implements Runnable {
    public final UsedVersionManager manager;
    public final String bundleName;
    public final String version;

    public RecordReceiveRollbackTask(UsedVersionManager manager, String bundleName, String version) {
        this.manager = manager;
        this.bundleName = bundleName;
        this.version = version;
    }

    @Override
    public final void run() {
        UsedVersionManager.runRecordReceiveRollback(this.manager, this.bundleName, this.version);
    }
}
