package com.meituan.android.paybase.utils;

import com.meituan.android.paybase.common.analytics.Analytics;

/**
 * Events of the pay base pages: a page (cid) and an action on it, with the scene and process of
 * the flow where they belong.
 */
public final class AnalyticsUtils {
    private AnalyticsUtils() {
    }

    public static void logEvent(String cid, String act) {
        Analytics.trackEvent(cid, act);
    }

    public static void logSceneEvent(String cid, String act, String scene, String process) {
        Analytics.logEvent(cid, act, "scene=" + scene + " process=" + process);
    }
}
