/*
 * Hands out the write lock for a bundle id and creates the shared lock on first use. Nothing here
 * removes a lock once it is made.
 */
package com.sankuai.waimai.alita.bundle;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * One read-write lock per bundle, so a bundle is not read while it is being unpacked.
 */
public final class DownloadLockManager {
    private static final DownloadLockManager INSTANCE = new DownloadLockManager();
    private final ConcurrentHashMap<String, ReentrantReadWriteLock> locks = new ConcurrentHashMap<>();

    public static DownloadLockManager getInstance() {
        return INSTANCE;
    }

    public ReentrantReadWriteLock.WriteLock getWriteLock(String bundleId) {
        // A null id gets no lock, since the map cannot hold a null key.
        if (bundleId == null) {
            return null;
        }
        ReentrantReadWriteLock lock = locks.get(bundleId);
        if (lock == null) {
            // putIfAbsent followed by a second get means that racing callers all end up with the
            // one lock that won.
            locks.putIfAbsent(bundleId, new ReentrantReadWriteLock());
            lock = locks.get(bundleId);
        }
        return lock.writeLock();
    }
}
