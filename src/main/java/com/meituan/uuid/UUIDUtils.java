package com.meituan.uuid;

import android.content.Context;

/**
 * Small helpers of the uuid SDK.
 */
final class UUIDUtils {

    private UUIDUtils() {
    }

    /** The application context of a context, or the context itself where it has none. */
    static Context getAppContext(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        return context;
    }
}
