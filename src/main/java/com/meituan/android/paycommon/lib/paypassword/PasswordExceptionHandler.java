package com.meituan.android.paycommon.lib.paypassword;

import android.app.Activity;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.utils.UiUtils;

/**
 * Tells the user why a pay password request failed: the pay server's message when it refused,
 * else that the request did not go through.
 */
public final class PasswordExceptionHandler {
    private PasswordExceptionHandler() {
    }

    public static void handleException(Activity activity, Exception exception) {
        if (activity == null) {
            return;
        }
        if (exception instanceof PayException && exception.getMessage() != null) {
            UiUtils.showToast(activity, exception.getMessage());
        } else {
            UiUtils.showToast(activity, activity.getString(R.string.paycommon__error_msg_load_later));
        }
    }
}
