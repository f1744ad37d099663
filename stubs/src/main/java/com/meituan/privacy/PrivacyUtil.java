// Stand-in for the maker's privacy network-control SDK (com.meituan.privacy): no URL is under its control, so every request goes through unchanged.
package com.meituan.privacy;

import java.net.URL;

public final class PrivacyUtil {
    private PrivacyUtil() {
    }

    public static final class NetworkResult {
        /** 0: go ahead, 1: redirect to redirectUrl, 2: block. */
        public int action;
        public String redirectUrl;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isAllowed() {
        return true;
    }

    public static boolean isControlledUrl(URL url) {
        return false;
    }

    public static NetworkResult checkNetwork(int source, URL url) {
        return new NetworkResult();
    }
}
