package com.meituan.android.common.horn.extra.sync;

/**
 * One config type's sync subscription, as the sync service hands it back; the manager acknowledges
 * each message that it has applied.
 */
public interface ISyncClient {
    void ackMsg();
}
