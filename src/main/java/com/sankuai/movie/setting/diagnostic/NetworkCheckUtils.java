package com.sankuai.movie.setting.diagnostic;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Checks used by the diagnostic run before it pings and traces a host.
 */
public final class NetworkCheckUtils {
    private NetworkCheckUtils() {
    }

    /**
     * 0 when no network is connected, 1 for WiFi, 2 for any other connection.
     */
    public static int getNetworkType(Context context) {
        if (!com.sankuai.common.utils.NetworkUtils.isNetworkConnected(context)) {
            return 0;
        }
        return com.sankuai.common.utils.NetworkUtils.isWifiConnected(context) ? 1 : 2;
    }

    /**
     * The host's address, or the host itself when it cannot be resolved.
     */
    public static String resolveHost(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return host;
        }
    }
}
