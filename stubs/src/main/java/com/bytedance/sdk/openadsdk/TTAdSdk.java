// Stand-in for the Pangle ad SDK: it serves no ad; every load answers its error/no-ad callback, so callers take their no-ad path.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    /** Never set up: no ad network stands behind it. */
    public static boolean isInitSuccess() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Init fails: no ad network stands behind it. */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            callback.fail(TTAdNative.NO_AD, "no ad network");
        }
    }
}
