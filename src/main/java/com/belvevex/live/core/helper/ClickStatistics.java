package com.belvevex.live.core.helper;

import com.belvevex.live.core.Analytics;

/**
 * The personal page's clicks, each logged as a click event of the page.
 */
public final class ClickStatistics {

    private static final String CID = "c_movie_fmryepo4";

    private ClickStatistics() {
    }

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
}
