package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device's SIM slots: whether it takes two SIMs (more than one phone of the telephony service).
 */
public class DualTelephonyInfoProvider {
    private final Context context;

    public DualTelephonyInfoProvider(Context context) {
        this.context = context;
    }

    public int getPhoneCount() {
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 1;
        }
        return manager.getPhoneCount();
    }

    public boolean isDualSIMSupported() {
        return getPhoneCount() > 1;
    }
}
