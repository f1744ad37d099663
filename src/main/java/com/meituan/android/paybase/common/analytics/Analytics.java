package com.meituan.android.paybase.common.analytics;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay pages' event tracking and flow log. No statistics service is present, so both go to the
 * log.
 */
public final class Analytics {
    private static final String TAG = "PayAnalytics";

    private Analytics() {
    }

    /**
     * One event: the page (cid) and the action (act) on it.
     */
    public static void trackEvent(String cid, String act) {
        Log.i(TAG, cid + " " + act);
    }

    /**
     * One step of a flow: the tag of the class and the messages that describe the step.
     */
    public static void log(String tag, String... messages) {
        Log.d(TAG, tag + ": " + TextUtils.join(" ", messages));
    }

    /**
     * The kind of a page event: a view shown or a view clicked.
     */
    public enum EventType {
        VIEW, CLICK
    }

    /**
     * A view or click event of a page (cid) and its element (bid), with its values and, for an
     * element of a row, its position.
     */
    public static void logEvent(String bid, String cid, Map<String, Object> values, EventType type, String index) {
        Log.i(TAG, type + " " + cid + " " + bid + " " + values + (index == null ? "" : " #" + index));
    }

    /**
     * An event of a page (cid): the action (act) and its label.
     */
    public static void logEvent(String cid, String act, String label) {
        Log.i(TAG, cid + " " + act + " " + label);
    }

    /**
     * A step of a page's work, with its message and parameters.
     */
    public static void logInfo(String tag, String message, String param) {
        Log.d(TAG, tag + ": " + message + " " + param);
    }

    /**
     * The parameters of a logInfo call as one text.
     */
    public static String joinParams(String... params) {
        return TextUtils.join(",", params);
    }

    /**
     * A custom event: its values alone.
     */
    public static void logCustom(Map<String, Object> values) {
        Log.i(TAG, "custom " + values);
    }

    /**
     * The values of an event, added one by one.
     */
    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder add(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Map<String, Object> build() {
            return values;
        }
    }
}
