/*
 * Hands out one shared MRNAppConfig, either directly or through the singleton's getters, which
 * forward name, id and channel to it.
 */
package com.meituan.android.mrn.config;

/**
 * The host app's identity that MRN's update requests carry (MRNAppConfig).
 */
public final class MRNConfigs {
    private static final MRNConfigs INSTANCE = new MRNConfigs();
    /**
     * Static, so getAppConfig and the singleton's getters read this same object.
     */
    private static final MRNAppConfig APP_CONFIG = new MRNAppConfig();

    private MRNConfigs() {
    }

    public static MRNConfigs getInstance() {
        return INSTANCE;
    }

    public static MRNAppConfig getAppConfig() {
        return APP_CONFIG;
    }

    public String getAppName() {
        return APP_CONFIG.getAppName();
    }

    public String getAppId() {
        return APP_CONFIG.getAppId();
    }

    public String getChannel() {
        return APP_CONFIG.getChannel();
    }
}
