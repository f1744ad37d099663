package com.sankuai.android.spawn.time;

import android.content.Context;

import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.SharedPreferencesUtils;

/**
 * The difference between the server's clock and the device's, kept in memory and in the "status"
 * preferences as "time_offset".
 */
public final class TimeSync {
    public static long offset;

    private TimeSync() {
    }

    public static void sync(Context context) {
        SntpClock.syncTime(context);
        offset = SntpClock.getServerTime() - System.currentTimeMillis();
        SharedPreferencesUtils.apply(context.getSharedPreferences("status", Context.MODE_PRIVATE).edit().putLong("time_offset", offset));
    }
}
