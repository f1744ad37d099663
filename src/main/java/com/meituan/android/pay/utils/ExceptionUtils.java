package com.meituan.android.pay.utils;

import android.app.Activity;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;

/**
 * Tells the user why a pay step's request failed, as the pay pages do; the step is the flow's
 * step that failed.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void handleException(Activity activity, Exception exception, int step) {
        ErrorUtils.handleException(activity, exception, PayActivity.class);
    }
}
