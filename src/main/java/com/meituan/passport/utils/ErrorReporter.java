package com.meituan.passport.utils;

/**
 * Reports an error the sign-in SDK caught and went on from, in the passport log.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        PassportLogger.logWarn("ErrorReporter", error.getClass().getName(), error.getMessage());
    }
}
