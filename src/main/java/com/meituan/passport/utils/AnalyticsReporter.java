package com.meituan.passport.utils;

import android.app.Activity;

/** Notes which sign-in screen is shown, in the passport log. */
public final class AnalyticsReporter {
    private AnalyticsReporter() {
    }

    public static void trackActivity(Activity activity) {
        PassportLogger.logWarn("AnalyticsReporter", "page", activity.getClass().getSimpleName());
    }
}
