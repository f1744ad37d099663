package com.meituan.android.cipstorage;

/**
 * A business's hooks into the storage cleaning of its files (the service loader names the
 * businesses' cleaners under this type): told when the business's files pass their configured
 * or the device's limit, and when expired cache, cache or data clearing starts and ends. A hook
 * given the business's file rule passes on to the shorter form that older cleaners override;
 * beyond that a hook does nothing unless a business overrides it.
 */
public abstract class CIPSBusinessCleaner {

    public void onConfigExceed(String businessKey, CipsConfig.FileRule rule, long configLimitSize, long fixSize) {
        onConfigExceed(businessKey, fixSize);
    }

    public void onStorageExceed(String businessKey, CipsConfig.FileRule rule, long fixSize) {
        onStorageExceed(businessKey, fixSize);
    }

    public void onCleanExpiredCacheStart(String businessKey, CipsConfig.FileRule rule, long ttl) {
    }

    public void onCleanExpiredCacheOver(String businessKey, CipsConfig.FileRule rule, long removedSize) {
    }

    public void onClearCacheStart(String businessKey, CipsConfig.FileRule rule) {
    }

    public void onClearCacheOver(String businessKey, CipsConfig.FileRule rule) {
    }

    public void onClearDataStart(String businessKey, CipsConfig.FileRule rule) {
        onClearDataStart(businessKey);
    }

    public void onClearDataOver(String businessKey, CipsConfig.FileRule rule) {
        onClearDataOver(businessKey);
    }

    public void onConfigExceed(String businessKey, long size) {
    }

    public void onStorageExceed(String businessKey, long size) {
    }

    public void onClearDataStart(String businessKey) {
    }

    public void onClearDataOver(String businessKey) {
    }
}
