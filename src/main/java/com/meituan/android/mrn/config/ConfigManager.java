package com.meituan.android.mrn.config;

/**
 * The MRN config in force, whose cache version marks the JS caches built under it. Nothing loads
 * one in this build, so there is none.
 */
public final class ConfigManager {
    private static ConfigManager config;
    private int cacheVersion;

    public static ConfigManager getConfig() {
        return config;
    }

    public int getCacheVersion() {
        return cacheVersion;
    }
}
