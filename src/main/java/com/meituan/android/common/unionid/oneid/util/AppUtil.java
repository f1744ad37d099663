package com.meituan.android.common.unionid.oneid.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device facts for the one-id reports.
 */
public final class AppUtil {
    private AppUtil() {
    }

    /**
     * The mobile network operator's name, "" when there is none.
     */
    public static String getMNO(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }
}
