package com.meituan.passport.exception.monitor.reporter;

import com.meituan.passport.utils.PassportLogger;

/** Reports how the face verification of a face sign-in ended, to the passport log. */
public final class FaceVerifyReporter {
    private FaceVerifyReporter() {
    }

    /** The face check passed with a response code. */
    public static void report() {
        PassportLogger.logWarn("FaceVerifyReporter.success", "", "");
    }

    public static void report(int code, String message, String event) {
        PassportLogger.logWarn("FaceVerifyReporter." + event, "code = " + code, "message = " + message);
    }
}
