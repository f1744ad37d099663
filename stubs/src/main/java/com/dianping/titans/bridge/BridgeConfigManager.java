// Stand-in for the maker's web-container bridge SDK (com.dianping.titans.bridge): holds the app's bridge config and asks it about schemes.
package com.dianping.titans.bridge;

public final class BridgeConfigManager {
    private static volatile IBridgeConfig bridgeConfig;

    private BridgeConfigManager() {
    }

    public static void setBridgeConfig(IBridgeConfig config) {
        bridgeConfig = config;
    }

    /** False while no config is set. */
    public static boolean isSchemeInWhite(String scheme) {
        IBridgeConfig config = bridgeConfig;
        return config != null && config.isSchemeInWhite(scheme);
    }
}
