package com.sankuai.meituan.retrofit2.downloader;

import android.content.Context;

public final class NetworkUtils {

    /**
     * Only WIFI_ONLY is restricted. Every other type, including null, is allowed.
     */
    public static boolean isNetworkTypeAllowed(Context context, NetworkType networkType) {
        return networkType != NetworkType.WIFI_ONLY || com.sankuai.common.utils.NetworkUtils.isWifiConnected(context);
    }
}
