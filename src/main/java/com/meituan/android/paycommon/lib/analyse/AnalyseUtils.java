package com.meituan.android.paycommon.lib.analyse;

import com.meituan.android.paycommon.lib.analytics.MgeTracker;

/**
 * The pay pages' events and page views. No statistics service is present, so they go to the
 * pay pages' flow log.
 */
public final class AnalyseUtils {
    private static final String TAG = "AnalyseUtils";

    private AnalyseUtils() {
    }

    /**
     * An event: the page it happened on (cid), what happened (act) and its labels.
     */
    public static void logEvent(String cid, String act, String... labels) {
        MgeTracker.log(TAG, cid + "/" + act, MgeTracker.join(labels));
    }

    public static void logPageView(String pageName) {
        MgeTracker.log(TAG, "page view", pageName);
    }
}
