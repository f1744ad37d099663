package com.meituan.android.common.locate.provider;

/**
 * The collectors' switches; switchWHWifi turns the Wi-Fi collector on for locating.
 */
public final class ProviderSwitch {
    public static volatile boolean switchWHWifi = true;

    private ProviderSwitch() {
    }
}
