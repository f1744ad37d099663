package com.meituan.android.privacy.interfaces;

/**
 * The privacy implementation that the host registers; none unless one is registered, and the
 * system services are then used directly.
 */
public final class PrivacyApiLocator {
    private static volatile PrivacyApi privacyApi;

    private PrivacyApiLocator() {
    }

    public static PrivacyApi getPrivacyApi() {
        return privacyApi;
    }
}
