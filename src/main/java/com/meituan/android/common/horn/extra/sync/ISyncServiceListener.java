package com.meituan.android.common.horn.extra.sync;

/**
 * Hears the sync service ask that the old versions of a config topic be cleaned.
 */
public interface ISyncServiceListener {
    void onConfigCleanOldVersion(String topic, long version);
}
