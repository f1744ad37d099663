package com.meituan.passport.utils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;

import java.util.Map;

/**
 * Sends the sign-in pages' model views and clicks, and their page views, on the passport channel,
 * keyed by the page (an activity or a fragment) they happen on. The report, track, log and send
 * families are the names the pages use for the same two events.
 */
public final class Analytics {
    private static final String CHANNEL = "passport";

    private Analytics() {
    }

    private static void click(Object page, String bid, String cid, Map<String, Object> lab) {
        Statistics.getChannel(CHANNEL).writeModelClick(AppUtil.generatePageInfoKey(page), bid, lab, cid);
    }

    private static void view(Object page, String bid, String cid, Map<String, Object> lab) {
        Statistics.getChannel(CHANNEL).writeModelView(AppUtil.generatePageInfoKey(page), bid, lab, cid);
    }

    public static void reportClick(Object page, String bid, String cid) {
        click(page, bid, cid, null);
    }

    public static void reportClick(Object page, String bid, String cid, Map<String, Object> lab) {
        click(page, bid, cid, lab);
    }

    public static void reportView(Object page, String bid, String cid) {
        view(page, bid, cid, null);
    }

    public static void reportView(Object page, String bid, String cid, Map<String, Object> lab) {
        view(page, bid, cid, lab);
    }

    public static void trackClick(Object page, String bid, String cid) {
        click(page, bid, cid, null);
    }

    public static void trackView(Object page, String bid, String cid) {
        view(page, bid, cid, null);
    }

    public static void trackView(Object page, String bid, String cid, Map<String, Object> lab) {
        view(page, bid, cid, lab);
    }

    public static void trackPageView(Object page, String bid, String cid) {
        view(page, bid, cid, null);
    }

    /** The page itself was shown: its cid with the page's values. */
    public static void trackPageView(Object page, String cid, Map<String, Object> lab) {
        Statistics.getChannel(CHANNEL).writePageView(AppUtil.generatePageInfoKey(page), cid, lab);
    }

    public static void logClick(Object page, String bid, String cid) {
        click(page, bid, cid, null);
    }

    public static void logView(Object page, String bid, String cid) {
        view(page, bid, cid, null);
    }

    public static void logEvent(Object page, String bid, String cid) {
        view(page, bid, cid, null);
    }

    public static void logEvent(Object page, String bid, String cid, Map<String, Object> lab) {
        view(page, bid, cid, lab);
    }

    public static void sendClick(Object page, String bid, String cid) {
        click(page, bid, cid, null);
    }

    public static void sendPageView(Object page, String bid, String cid) {
        view(page, bid, cid, null);
    }
}
