/*
 * A subclass of DataSyncManager whose only constructor is private.
 */
package com.drarevel.android.data.sync;

/**
 * 同步数据的存取与订阅，同 DataSyncManager
 */
public final class SyncDataManager extends DataSyncManager {

    private SyncDataManager() {
        super(null);
    }
}
