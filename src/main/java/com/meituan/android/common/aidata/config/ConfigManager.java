package com.meituan.android.common.aidata.config;

/**
 * The data engine's switches for its JS bundle folders: whether the folders of unused bundles are
 * cleaned up, and how many of them one clean-up deletes at most. Off, and none, until set.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public volatile boolean recordJSDirectoryEnable;
    public volatile int jsDirMaxSize;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isRecordJSDirectoryEnable() {
        return recordJSDirectoryEnable;
    }

    public int getJsDirMaxSize() {
        return jsDirMaxSize;
    }
}
