package com.meituan.passport.exception.track;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.PassportLogger;

/** Reports how a sign-in request ended, to the passport log. */
public final class LoginReporter {
    private LoginReporter() {
    }

    /** It succeeded. */
    public static void report() {
        PassportLogger.logWarn("LoginReporter.success", "", "");
    }

    /** It failed with that error. */
    public static void report(ApiException exception) {
        PassportLogger.logWarn("LoginReporter.failed", "code = " + exception.code, "message = " + exception.getMessage());
    }
}
