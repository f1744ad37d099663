package com.meituan.android.common.horn2;

/**
 * The debug tool's view of the callbacks: each config handed to its callback, with the query that
 * fetched it.
 */
public interface DevMonitor {
    void onCallback(String type, MonitorRecord record, String customParams, String query, boolean isDebug, String content);
}
