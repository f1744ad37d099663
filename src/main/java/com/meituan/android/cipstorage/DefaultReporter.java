package com.meituan.android.cipstorage;

import com.meituan.android.cipstorage.log.LoggerHolder;

import java.util.Map;

/**
 * Reports the storage's metrics to its log.
 */
public class DefaultReporter implements CipsReporter {

    @Override
    public void report(String category, String action, long value, Map<String, Object> tags, boolean isBusiness, String path, String businessId) {
        LoggerHolder.getLogger().log("CIPSReporter", category, action, value, tags, path, businessId);
    }

    @Override
    public void report(String category, String action, long value, Map<String, Object> tags) {
        LoggerHolder.getLogger().log("CIPSReporter", category, action, value, tags);
    }

    @Override
    public void report(String category, String action, long value, Map<String, Object> tags, boolean isCompute) {
        LoggerHolder.getLogger().log("CIPSReporter", category, action, value, tags);
    }

    @Override
    public void report(String category, String action, double value, Map<String, Object> tags, boolean isBusiness, String business, String migrateId) {
        LoggerHolder.getLogger().log("CIPSReporter", category, action, value, tags, business, migrateId);
    }
}
