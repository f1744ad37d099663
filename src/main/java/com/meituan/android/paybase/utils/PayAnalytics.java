package com.meituan.android.paybase.utils;

import android.util.Log;

import com.meituan.android.paybase.common.analytics.Analytics;

import java.util.Map;

/**
 * The pay base pages' events: a page's (cid) action (act), with its label; an element's (bid)
 * event; and errors met. No statistics service is present, so they go to the log.
 */
public final class PayAnalytics {
    private PayAnalytics() {
    }

    public static void logMge(String cid, String act) {
        Analytics.trackEvent(cid, act);
    }

    public static void logMgeWithLab(String cid, String act, String lab) {
        Analytics.logEvent(cid, act, lab);
    }

    public static void logBid(String bid, String cid, String act, Map<String, Object> values) {
        Analytics.logEvent(cid, act, bid + (values == null ? "" : " " + values));
    }

    public static void logException(Exception e) {
        Log.w("PayAnalytics", e);
    }
}
