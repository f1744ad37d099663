/*
 * Logs clicks through Analytics.trackEvent with a null third argument and the action "click". The
 * personal page's six buttons share one page id through click, and the recommendation page's two
 * buttons use their own.
 */
package com.belvevex.live.core.helper;

import com.belvevex.live.core.Analytics;

/**
 * The personal page's and the recommendation page's clicks, each logged as a click event of its page.
 */
public final class ClickStatistics {

    private static final String CID = "c_movie_fmryepo4";
    private static final String RECOMMEND_CID = "c_movie_live_recommend";

    private ClickStatistics() {
    }

    /**
     * Every personal page click goes through here, so only the bid tells those buttons apart in
     * the log.
     */
    private static void click(String bid) {
        Analytics.trackEvent(CID, bid, null, "click");
    }

    public static void onModifyInfoClick() {
        click("modify_info");
    }

    public static void onAttentionClick() {
        click("attention");
    }

    public static void onFansClick() {
        click("fans");
    }

    public static void onWalletClick() {
        click("wallet");
    }

    public static void onLevelClick() {
        click("level");
    }

    public static void onMenuItemClick() {
        click("menu_item");
    }

    public static void onAddClick() {
        Analytics.trackEvent(RECOMMEND_CID, "add", null, "click");
    }

    public static void onNextClick() {
        Analytics.trackEvent(RECOMMEND_CID, "next", null, "click");
    }
}
