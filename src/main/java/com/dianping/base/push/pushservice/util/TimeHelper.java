package com.dianping.base.push.pushservice.util;

import android.content.Context;

/**
 * The time against which a push message's "expired" stamp (milliseconds) is held.
 */
public final class TimeHelper {
    private TimeHelper() {
    }

    public static long now(Context context) {
        return System.currentTimeMillis();
    }
}
