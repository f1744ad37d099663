package com.meituan.android.common.locate.reporter;

import android.content.SharedPreferences;

/**
 * Whether the SDK may collect and report (state 1) or not (0): the "enable_report" flag of the
 * SDK's state, on unless the location server turned it off.
 */
public final class ReporterState {
    private static final ReporterState INSTANCE = new ReporterState();

    public volatile int state = 1;

    public static ReporterState getInstance() {
        SharedPreferences prefs = ConfigCenter.getSharePreference();
        if (prefs != null) {
            INSTANCE.state = prefs.getBoolean(ConfigCenter.ENABLE_REPORT, true) ? 1 : 0;
        }
        return INSTANCE;
    }
}
