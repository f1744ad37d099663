package com.meituan.passport.exception.track;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.utils.PassportLogger;

/** Reports how a request of the sign-in service (the face sign-in's application) ended, to the passport log. */
public final class ApiReporter {
    private ApiReporter() {
    }

    /** It succeeded. */
    public static void report() {
        PassportLogger.logWarn("ApiReporter.success", "", "");
    }

    /** It failed with that error. */
    public static void report(ApiException exception) {
        PassportLogger.logWarn("ApiReporter.failed", "code = " + exception.code, "message = " + exception.getMessage());
    }
}
