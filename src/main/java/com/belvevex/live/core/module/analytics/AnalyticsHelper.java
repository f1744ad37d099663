package com.belvevex.live.core.module.analytics;

/**
 * The gift analytics' debug switch, set on the debug page and kept for the rest of the process.
 */
public final class AnalyticsHelper {

    /** Whether sending a gift is logged for debugging. */
    public static boolean sendGiftDebug;

    private AnalyticsHelper() {
    }
}
