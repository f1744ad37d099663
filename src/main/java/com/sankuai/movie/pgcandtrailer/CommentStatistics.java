package com.sankuai.movie.pgcandtrailer;

import com.drarevel.android.analyse.AnalyseManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the events of the video comment screens: bid, action (click / view), the params and
 * whether the event is sent at once.
 */
public final class CommentStatistics {

    private CommentStatistics() {
    }

    public static void reportEvent(String bid, String action, Map<String, Object> params, boolean immediate) {
        AnalyseManager.report(AnalyseManager.newEvent().setBid(bid).setEventType(action).setParams(params).setImmediate(immediate));
    }

    public static void logEvent(String bid, String action, Map<String, Object> params, boolean immediate) {
        reportEvent(bid, action, params, immediate);
    }

    public static void logFeedEvent(String bid, String action, boolean immediate, int feedType) {
        Map<String, Object> params = new HashMap<>();
        params.put("feedType", feedType);
        reportEvent(bid, action, params, immediate);
    }
}
