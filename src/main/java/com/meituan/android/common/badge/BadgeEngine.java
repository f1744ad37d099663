package com.meituan.android.common.badge;

import android.content.Context;

/**
 * Holds the app's badge producer, which answers the ids of the device badge when asked.
 */
public final class BadgeEngine {
    private static volatile Context appContext;
    private static volatile BadgeProducer producer;

    private BadgeEngine() {
    }

    public static void register(Context context, BadgeProducer badgeProducer, Object options) {
        appContext = context == null ? null : context.getApplicationContext();
        producer = badgeProducer;
    }
}
