package com.meituan.android.paycommon.lib.analytics;

import android.util.Log;

/**
 * The pay pages' view and click events. No statistics service is present, so each event goes to
 * the log under its code.
 */
public final class AnalyticsTracker {
    private static final String TAG = "PayAnalytics";

    public enum EventType {
        VIEW, CLICK
    }

    private AnalyticsTracker() {
    }

    /**
     * One event: its code, the page's id, its values, its kind and the index of the element.
     */
    public static void track(String eventCode, String cid, String params, EventType type, String index) {
        Log.d(TAG, type + " " + eventCode + " " + cid + " [" + params + "] #" + index);
    }
}
