package com.sankuai.movie.setting.diagnostic;

import android.content.Context;

/**
 * Network type as the app-wide NetworkUtils reports it: -1 none, 0 WiFi, 1 proxy, 2-5 mobile
 * generation, -2 other.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static int getNetworkType(Context context) {
        return com.sankuai.common.utils.NetworkUtils.getNetworkType(null, context);
    }
}
