package com.sankuai.meituan.mapsdk.mapcore;

import com.sankuai.meituan.mapsdk.mapcore.config.MTMapRenderConfig;

/**
 * The map core's remote settings. The render config comes from the remote config service, which
 * this build doesn't have: none is loaded, so callers take their defaults.
 */
public final class ConfigManager2 {

    private ConfigManager2() {
    }

    public static MTMapRenderConfig getMapRenderConfig() {
        return null;
    }
}
