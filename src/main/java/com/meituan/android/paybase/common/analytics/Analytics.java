package com.meituan.android.paybase.common.analytics;

import android.text.TextUtils;
import android.util.Log;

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
}
