package com.meituan.passport.exception.report;

import com.meituan.passport.utils.PassportLogger;

import java.util.Map;

/** Reports a sign-in error under its business, tag, code and message to the passport log. */
public final class ErrorReporter2 {
    private ErrorReporter2() {
    }

    public static void reportError(String business, String tag, String code, String message, Map<String, ?> extras) {
        PassportLogger.logWarn(business + ":" + tag, code + " " + message, String.valueOf(extras));
    }

    /** A failed portrait upload: its code and message. */
    public static void reportError(int code, String message) {
        reportError("passport", "uploadPortrait", String.valueOf(code), message, null);
    }

    /** A portrait uploaded. */
    public static void reportSuccess() {
        PassportLogger.logWarn("passport:uploadPortrait", "0 success", "");
    }
}
