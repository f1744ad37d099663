package com.sankuai.common.utils;

import com.drarevel.android.analyse.Analyse;

/**
 * Sends a view event or a click on an object to the analytics channel: the action names the
 * event, the object id and the page cid go along as its params.
 */
public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

    public static void logEvent(long id, String cid, String act) {
        Analyse.sendEvent(act, "id", id, "cid", cid);
    }

    public static void logClick(long id, String cid, String act) {
        Analyse.sendEvent(act, "id", id, "cid", cid, "type", "click");
    }
}
