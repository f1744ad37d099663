package com.dianping.networklog.cache;

import android.text.TextUtils;

import com.dianping.networklog.LoganConfig;

import java.util.Random;

/**
 * Whether the log's own statistics are gathered: on when the config's "enable_log_statistics"
 * is set, for a process whose name is known; and whether one event is kept at a sampling rate.
 */
public final class SwitchChecker {
    private static final Random random = new Random();

    private SwitchChecker() {
    }

    public static boolean isSwitchOn(String processName) {
        return LoganConfig.enableLogStatistics && !TextUtils.isEmpty(processName);
    }

    /** Kept with the given probability: a rate of 1 or more keeps all, 0 or less none. */
    public static boolean isSampled(double rate) {
        return random.nextDouble() < rate;
    }
}
