// Stand-in for the UnionPay payment SDK (com.unionpay), which no registry serves: no payment plug-in is present, so every payment answers unpaid.
package com.unionpay;

import android.content.Context;

public final class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        return PLUGIN_NOT_FOUND;
    }

    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError("-1", "no payment plug-in", null, null);
        return PLUGIN_NOT_FOUND;
    }
}
