package com.belvevex.live.core.util;

import com.belvevex.live.core.Analytics;

/**
 * The settings page's click events, each logged through the live module's analytics under the
 * page's id.
 */
public final class ClickStatistics {

    private static final String CID = "c_live_setting";

    private ClickStatistics() {
    }

    private static void click(String bid) {
        Analytics.trackEvent(CID, bid, new java.util.HashMap<String, Object>(), "click");
    }

    public static void trackPushToggle() {
        click("b_live_setting_push");
    }

    public static void trackBlacklist() {
        click("b_live_setting_blacklist");
    }

    public static void trackAbout() {
        click("b_live_setting_about");
    }

    public static void trackControl() {
        click("b_live_setting_control");
    }

    public static void trackFeedback() {
        click("b_live_setting_feedback");
    }

    public static void trackExit() {
        click("b_live_setting_exit");
    }

    /** A search made on the user search, with its keyword. */
    public static void recordSearch(String keyword) {
        java.util.HashMap<String, Object> values = new java.util.HashMap<>();
        values.put("keyword", keyword);
        Analytics.trackEvent("c_live_search", "b_live_search_user", values, "click");
    }
}
