package com.meituan.android.paycommon.lib.analytics;

import android.text.TextUtils;
import android.util.Log;

/**
 * The pay pages' flow log. No statistics service is present, so steps go to the log.
 */
public final class MgeTracker {

    private MgeTracker() {
    }

    /**
     * One step of a flow under the tag of its class: what happened and its details.
     */
    public static void log(String tag, String step, String detail) {
        Log.d(tag, step + ": " + detail);
    }

    /**
     * A user's action on a page, under the page's id.
     */
    public static void track(String cid, String act) {
        Log.d(cid, act);
    }

    /**
     * The parts as one detail text, separated by commas.
     */
    public static String join(String... parts) {
        return TextUtils.join(",", parts);
    }
}
