package com.belvevex.live.core;

import com.drarevel.android.analyse.Analyse;

import java.util.Map;

/**
 * The live module's event log: sends each event through the app's analytics (Analyse), with the
 * page id (cid) as its label, the event id (bid), its values and the action ("view", "click").
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackEvent(String cid, String bid, Map<String, Object> values, String action) {
        Analyse.sendMge(Analyse.obtainMge().setLabel(cid).setEventId(bid).setExtras(values).setAction(action));
    }

    public static void logEvent(String cid, String bid, Map<String, Object> values, String action) {
        trackEvent(cid, bid, values, action);
    }

    public static void report(String cid, String bid, Map<String, Object> values, String action) {
        trackEvent(cid, bid, values, action);
    }
}
