package com.meituan.android.common.dfingerprint.dfpid.oaid.helpers;

import android.content.Context;

import com.meituan.android.common.unionid.oneid.oaid.OaidManager;

/**
 * The device's OAID for the DFPID probe, as the union-id SDK's OAID lookup knows it ("" when no
 * vendor OAID service answers).
 */
public class DevicesIDsHelper {

    public String getOAID(Context context) {
        if (context == null) {
            return "";
        }
        String oaid = OaidManager.getInstance().getLocalOAID(context);
        return oaid == null ? "" : oaid;
    }
}
