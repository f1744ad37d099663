package com.meituan.android.common.metricx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Network facts that the traffic reports carry. Each answer is read when asked and is empty when
 * the system service or the permission is missing.
 */
public final class NetWorkUtils {
    private NetWorkUtils() {
    }

    /** The registered operator's MCC+MNC, such as "46000". */
    public static String getMccmnc(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? "" : manager.getNetworkOperator();
        } catch (Throwable e) {
            return "";
        }
    }

    /** 1 when the active network runs through a VPN, 0 when not, -1 when unknown. */
    public static int getVpnState(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager == null ? null : manager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
            if (capabilities == null) {
                return -1;
            }
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
        } catch (Throwable e) {
            return -1;
        }
    }

    /** The connected Wi-Fi's SSID without quotes, or "" when none. */
    public static String getWiFiName(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager == null ? null : manager.getConnectionInfo();
            String ssid = info == null ? null : info.getSSID();
            if (ssid == null || "<unknown ssid>".equals(ssid)) {
                return "";
            }
            return ssid.replace("\"", "");
        } catch (Throwable e) {
            return "";
        }
    }
}
