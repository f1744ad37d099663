package com.meituan.passport.exception.track;

import com.meituan.passport.utils.PassportLogger;

/**
 * Reports the outcome of the verification (captcha) that a sign-in had to pass before it went on,
 * under the sign-in's channel and whether it ran outside the bind-phone screen, to the passport log.
 */
public final class SecondaryVerifyReporter {
    private SecondaryVerifyReporter() {
    }

    /**
     * Whether a verification that ended without a response code is reported as failed: always, as
     * the sign-in can't be sent again without that code.
     */
    public static boolean shouldReportNoResponse(String channel, boolean notBindPhone) {
        return true;
    }

    public static void reportVerifySuccess(String channel, boolean notBindPhone) {
        PassportLogger.logWarn("SecondaryVerifyReporter.success", "channel = " + channel, "notBindPhone = " + notBindPhone);
    }

    public static void reportVerifyFailure(int code, String message, String channel, boolean notBindPhone, String event) {
        PassportLogger.logWarn("SecondaryVerifyReporter." + event, "code = " + code + ", message = " + message,
                "channel = " + channel + ", notBindPhone = " + notBindPhone);
    }
}
