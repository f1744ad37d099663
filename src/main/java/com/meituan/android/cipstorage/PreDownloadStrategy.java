/*
 * Limits pre-downloads per key with a timestamp kept in the "preDownloadStrategy" storage, through
 * one lazily created shared instance. A null rule or negative level denies, level 0 always allows,
 * and a positive level allows only while the stored time is within that many days.
 */
package com.meituan.android.cipstorage;

import com.meituan.android.cipstorage.log.StorageUtils;

public final class PreDownloadStrategy {
    public CIPStorageCenter storage;

    private PreDownloadStrategy() {
        this.storage = CIPStorageCenter.instance(CIPSCore.appContext, "preDownloadStrategy", 2);
    }

    static final class InstanceHolder {
        public static final PreDownloadStrategy INSTANCE = new PreDownloadStrategy();
    }

    public static PreDownloadStrategy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public final boolean isDownloadAllowed(CipsConfig.PredownloadConfig accessRule, String key) {
        if (accessRule == null || accessRule.getLevel() < 0) {
            return false;
        }
        if (accessRule.getLevel() == 0) {
            return true;
        }
        return isWithinInterval(accessRule.getLevel(), key);
    }

    /**
     * With level 3, the first call stores now and returns false. A call two days later returns
     * true. Once the stored time is more than 3 days old by daysBetween, now is stored again and
     * false is returned.
     */
    private boolean isWithinInterval(int level, String key) {
        long value = storage.getLong(key, 0L);
        long now = System.currentTimeMillis();

        if (value != 0 && StorageUtils.daysBetween(value, now) <= level) {
            return true;
        }
        storage.setLong(key, now);
        return false;
    }
}
