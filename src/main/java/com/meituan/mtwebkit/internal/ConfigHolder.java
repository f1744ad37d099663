package com.meituan.mtwebkit.internal;

import com.meituan.android.common.horn.Horn;

/**
 * The web kit's remote config ("mtwebview_config") as the kit runs with it, for its reports.
 */
public final class ConfigHolder {
    private static final ConfigHolder INSTANCE = new ConfigHolder();

    private ConfigHolder() {
    }

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }

    /**
     * The config's text, empty when the kit has none.
     */
    public String getConfig() {
        String config = Horn.accessCache("mtwebview_config");
        return config == null ? "" : config;
    }
}
