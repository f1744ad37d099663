package com.meituan.android.common.locate.provider;

/**
 * The SDK's Wi-Fi collecting: enabled while the app may scan Wi-Fi for locating.
 */
public final class WifiInfoProvider {
    public static volatile boolean enabled = true;

    private WifiInfoProvider() {
    }
}
