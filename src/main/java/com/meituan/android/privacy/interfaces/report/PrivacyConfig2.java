package com.meituan.android.privacy.interfaces.report;

import com.meituan.android.privacy.interfaces.monitor.PrivacySetting;

/**
 * The privacy layer's hooks that the host app may set.
 */
public final class PrivacyConfig2 {
    public static volatile LocationReporter locationReporter;
    /** The privacy monitor's settings that the host app set; null while it set none. */
    public static volatile PrivacySetting setting;
    /** The privacy monitor's config while monitoring is on; null while it is off. */
    public static volatile PrivacyConfig2 instance;

    private PrivacyConfig2() {
    }
}
