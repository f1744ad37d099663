/*
 * A single shared instance whose OAID lookups give no id: the callback form reports failure with
 * "oaid unsupported" and each synchronous form returns "", whatever context or StatUtil is passed.
 */
package com.meituan.android.common.unionid.oneid.oaid;

import android.content.Context;

import com.meituan.android.common.unionid.oneid.statstics.StatUtil;

/**
 * OAID lookups. No vendor OAID service is present, so requests fail and lookups answer "".
 */
public final class OaidManager {
    private static final OaidManager INSTANCE = new OaidManager();

    private OaidManager() {
    }

    public static OaidManager getInstance() {
        return INSTANCE;
    }

    public void getOaid(Context context, OaidCallback callback) {
        // A null callback is accepted and the request does nothing.
        if (callback != null) {
            callback.onFail("oaid unsupported");
        }
    }

    public String getOaid(Context context) {
        return "";
    }

    public String getLocalOAID(Context context) {
        return "";
    }

    public String getLocalOAID(Context context, StatUtil statUtil) {
        return "";
    }
}
