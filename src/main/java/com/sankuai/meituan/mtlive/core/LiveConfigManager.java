package com.sankuai.meituan.mtlive.core;

import com.sankuai.meituan.mtlive.core.config.PlayerConfig;

/**
 * The live core's player configuration; null until one is set, and the selectors then use their
 * built-in defaults.
 */
public final class LiveConfigManager {
    private static final LiveConfigManager INSTANCE = new LiveConfigManager();

    public volatile PlayerConfig config;

    private LiveConfigManager() {
    }

    public static LiveConfigManager getInstance() {
        return INSTANCE;
    }

    public PlayerConfig getConfig() {
        return config;
    }
}
