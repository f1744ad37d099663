package com.meituan.passport.exception.track;

import com.meituan.passport.utils.PassportLogger;

/**
 * Reports the outcome of the second verification (a check that is not a human check) that a
 * sign-in request had to pass, under the sign-in's type and whether it is sent again, to the
 * passport log.
 */
public final class VerifyEventTracker {
    private VerifyEventTracker() {
    }

    /** The verification passed with a response code. */
    public static void report(String loginType, boolean needRetry) {
        PassportLogger.logWarn("VerifyEventTracker.success", "loginType = " + loginType, "needRetry = " + needRetry);
    }

    public static void report(int code, String message, String loginType, boolean needRetry, String event) {
        PassportLogger.logWarn("VerifyEventTracker." + event, "code = " + code + ", message = " + message,
                "loginType = " + loginType + ", needRetry = " + needRetry);
    }
}
