package com.dianping.networklog.cache;

import android.text.TextUtils;

import com.dianping.networklog.LoganConfig;

/**
 * Whether the log's own statistics are gathered: on when the config's "enable_log_statistics"
 * is set, for a process whose name is known.
 */
public final class SwitchChecker {

    private SwitchChecker() {
    }

    public static boolean isSwitchOn(String processName) {
        return LoganConfig.enableLogStatistics && !TextUtils.isEmpty(processName);
    }
}
