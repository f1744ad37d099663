package com.meituan.android.paybase.utils;

import com.meituan.android.paybase.common.analytics.Analytics;

import java.util.Map;

/**
 * The pay base pages' page views: the page's name, its values and its category. No statistics
 * service is present, so they go to the log.
 */
public final class PageStatistics {
    private PageStatistics() {
    }

    public static void reportPageView(String pageName, Map<String, Object> values, String category) {
        Analytics.logEvent(pageName, "pv", category + " " + values);
    }
}
