package com.sankuai.titans.debug.adapter;

import com.sankuai.titans.debug.adapter.plugin.ITitansDebugPlugin;

/**
 * Holds the container's debug tools when a debug build installs them; none otherwise.
 */
public final class TitansDebugManager {
    private static volatile ITitansDebugPlugin debugPlugin;

    private TitansDebugManager() {
    }

    public static ITitansDebugPlugin getTitansDebugPlugin() {
        return debugPlugin;
    }
}
