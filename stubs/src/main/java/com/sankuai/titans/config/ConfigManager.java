// Stand-in for the maker's web-container SDK (com.sankuai.titans.config): the remote config as last fetched; here none is fetched, so it stays the empty default.
package com.sankuai.titans.config;

public final class ConfigManager {
    private static final Config CONFIG = new Config();

    private ConfigManager() {
    }

    public static Config getConfig() {
        return CONFIG;
    }
}
