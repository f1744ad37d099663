/*
 * Callback contract for a config sync, which reports not-modified, failure and version upgrades,
 * and is asked for failure state and a uuid.
 */
package com.meituan.android.common.horn.extra.sync;

public interface ISyncCallback {
    void onBeginSyncNotModified();

    void onBeginSyncFailed(String message);

    boolean isSyncFailed();

    void onConfigVersionUpgrade(long version);

    String uuid();
}
