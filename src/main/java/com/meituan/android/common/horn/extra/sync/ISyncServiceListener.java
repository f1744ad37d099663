package com.meituan.android.common.horn.extra.sync;

/**
 * Hears the sync service become ready, and ask that the old versions of a config topic be cleaned.
 */
public interface ISyncServiceListener {
    void onSyncServiceReady();

    void onConfigCleanOldVersion(String topic, long version);
}
