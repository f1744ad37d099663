package com.sankuai.ehwebview;

/**
 * The key and secret the enhanced web pages hand to their web container; empty until the host
 * gives them.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private String appKey = "";
    private String appSecret = "";

    private AppConfig() {
    }

    public static AppConfig get() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
