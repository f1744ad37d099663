package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.paycommon.lib.exception.PayException;

/**
 * Tells a pay server's refusal from other failures of a pay request.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static boolean isPayException(Exception exception) {
        return exception instanceof PayException;
    }
}
