package com.sankuai.titans.protocol.utils;

import android.app.Activity;
import android.os.Build;

/**
 * Activity helpers of the Titans protocol.
 */
public class AppUtils {

    /**
     * An activity is alive while it is neither finishing nor destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }
}
