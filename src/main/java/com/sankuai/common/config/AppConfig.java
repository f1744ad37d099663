package com.sankuai.common.config;

/**
 * App-wide flags that screens set while the app runs.
 */
public final class AppConfig {
    /** Set once the user has opened the order list from the mine page. */
    public static boolean orderListOpened;

    private AppConfig() {
    }
}
