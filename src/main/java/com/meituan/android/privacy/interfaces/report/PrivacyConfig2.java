package com.meituan.android.privacy.interfaces.report;

/**
 * The privacy layer's hooks that the host app may set.
 */
public final class PrivacyConfig2 {
    public static volatile LocationReporter locationReporter;

    private PrivacyConfig2() {
    }
}
