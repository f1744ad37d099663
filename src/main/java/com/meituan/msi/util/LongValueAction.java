package com.meituan.msi.util;

import com.meituan.msi.log.MsiLogger;

/**
 * Log text for an API's failure.
 */
public final class LongValueAction {
    private LongValueAction() {
    }

    public static String formatError(String apiName, Throwable e) {
        return apiName + " error: " + MsiLogger.describe(e);
    }
}
