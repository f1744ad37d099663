package com.meituan.passport.utils;

import android.app.Activity;

/** Notes which sign-in screen is shown, in the passport log. */
public final class AnalyticsReporter {
    private AnalyticsReporter() {
    }

    public static void trackActivity(Activity activity) {
        PassportLogger.logWarn("AnalyticsReporter", "page", activity.getClass().getSimpleName());
    }

    /** A page event of a sign-in page under its page id. */
    public static void reportPageEvent(androidx.fragment.app.Fragment page, String cid, java.util.Map<String, Object> values) {
        PassportLogger.logWarn("AnalyticsReporter", "pageEvent", page.getClass().getSimpleName() + "," + cid + "," + values);
    }

    /** A page event of a sign-in page shown within a group of pages. */
    public static void reportPageEventWithGroup(androidx.fragment.app.Fragment page, String bid, String cid, java.util.Map<String, Object> values) {
        PassportLogger.logWarn("AnalyticsReporter", "groupPageEvent", page.getClass().getSimpleName() + "," + bid + "," + cid + "," + values);
    }
}
