package com.drarevel.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Tells a second tap on the same view within a short time from a real click.
 */
public final class ClickUtils {
    private static final long MIN_INTERVAL = 500L;
    private static View lastView;
    private static long lastClickTime;

    private ClickUtils() {
    }

    public static boolean isFastClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = view == lastView && now - lastClickTime < MIN_INTERVAL;
        lastView = view;
        lastClickTime = now;
        return fast;
    }
}
