package com.sankuai.common.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Checks on a context before work is started with it.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    /**
     * True for a missing context, and for an activity that is finishing or destroyed.
     */
    public static boolean isInvalid(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
