package com.meituan.android.mrn.monitor;

/**
 * How often and how lately one business bundle was opened: the record that the storage clean-up
 * orders bundles by (most lately used first) and that the storage report counts.
 */
public class BundleUsageInfo {

    public int count;
    public long lastUsedTime;

    public int getCount() {
        return count;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }
}
