package com.meituan.android.common.aidata.database;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The locks of the data engine's databases: reads take the read lock, writes the write lock.
 */
public final class DBLocks {
    public static final ReentrantReadWriteLock SENSOR_DB_RW_LOCK = new ReentrantReadWriteLock();

    private DBLocks() {
    }
}
