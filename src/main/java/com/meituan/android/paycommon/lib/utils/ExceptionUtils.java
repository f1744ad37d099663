package com.meituan.android.paycommon.lib.utils;

import com.meituan.android.paycommon.lib.exception.PayException;

/**
 * Tells a pay server's refusal from other failures of a pay request.
 */
public final class ExceptionUtils {
    /**
     * The pay server's answer to a wrong pay password that may be typed again.
     */
    private static final int CODE_PASSWORD_WRONG = 118003;

    private ExceptionUtils() {
    }

    public static boolean isPayException(Exception exception) {
        return exception instanceof PayException;
    }

    /**
     * True when the pay server refused a wrong pay password that may be typed again.
     */
    public static boolean isPasswordError(Exception exception) {
        return exception instanceof PayException && ((PayException) exception).getCode() == CODE_PASSWORD_WRONG;
    }
}
