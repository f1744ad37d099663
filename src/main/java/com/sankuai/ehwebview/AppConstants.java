package com.sankuai.ehwebview;

/**
 * Constants of the enhanced web pages.
 */
public final class AppConstants {
    public static final String KNB_NAME = "ehwebview";

    private AppConstants() {
    }
}
