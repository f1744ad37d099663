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

    /**
     * An event of a page (cid): the action (act) and its label.
     */
    public static void logEvent(String cid, String act, String label) {
        Log.d(TAG, cid + " " + act + " " + label);
    }

    /**
     * An event of a page (cid) with its label and the value it measured.
     */
    public static void logEventWithValue(String cid, String act, String label, String value) {
        Log.d(TAG, cid + " " + act + " " + label + " = " + value);
    }

    /**
     * An action on a page (cid).
     */
    public static void logAction(String cid, String act) {
        Log.d(TAG, cid + " " + act);
    }
}
