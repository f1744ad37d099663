package com.meituan.android.common.fingerprint.utils;

import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

/**
 * Helpers of the fingerprint SDK: a failure of its own work goes to the security SDK's log.
 */
public class StringUtils {

    public static void setErrorLogan(Throwable throwable) {
        MTGuardLog.setErrorLogan(throwable);
    }
}
