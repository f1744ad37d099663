package com.sankuai.meituan.mapfoundation.soloader;

/**
 * Told how fetching a native library that was not on the device ended: whether it succeeded, and
 * why not.
 */
public interface SoLoadCallback {
    void loadCallback(boolean success, String message);
}
