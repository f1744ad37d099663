package com.meituan.android.mrn.utils;

import android.util.Log;

import com.meituan.android.common.babel.Babel;
import java.util.HashMap;
import java.util.Map;

/**
 * Reports a caught failure of the MRN layer (a tag and the error or a message) to the log
 * channel, so that it shows up without crashing the page.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static void report(String tag, Throwable throwable) {
        report(tag, throwable == null ? null : Log.getStackTraceString(throwable));
    }

    public static void report(String tag, String message) {
        Map<String, Object> optional = new HashMap<>();
        optional.put("tag", tag);
        Babel.log(new com.meituan.android.common.kitefly.Log.Builder(message == null ? "" : message)
                .tag("MRNCaughtException")
                .optional(optional)
                .reportChannel("prism-report-mrn")
                .value(0L)
                .lv4LocalStatus(true)
                .build());
        LogHelper.logWarn("[CrashReporter@" + tag + "]", message);
    }
}
