package com.meituan.msi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.msi.Msi;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network state as the MSI network APIs read it.
 */
public final class EnvUtils {
    private EnvUtils() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The address of the first non-loopback interface that is up (the mobile data link when it is
     * the active network): IPv4 only when asked, else the first address of any kind.
     */
    public static String getMobileIpAddress(boolean ipv4Only) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    if (!ipv4Only || address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The active network's type code and name: -1 no network, 1 wifi, 2 2g, 3 3g, 4 4g, 5 5g,
     * 0 another kind. The name is the network's extra info (e.g. the Wi-Fi SSID or carrier) when
     * asked for and known. The scene token names the caller for privacy checks; reading the
     * connectivity state needs none.
     */
    public static Pair<Integer, String> getNetworkTypeInfo(Context context, String sceneToken, boolean withName) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return new Pair<>(-1, "");
        }
        int type;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = 1;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            type = mobileGeneration(info.getSubtype());
        } else {
            type = 0;
        }
        String name = withName && !TextUtils.isEmpty(info.getExtraInfo()) ? info.getExtraInfo() : "";
        return new Pair<>(type, name);
    }

    private static int mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            default:
                return 3;
        }
    }

    public static String getNetworkTypeName(int type) {
        switch (type) {
            case -1:
            case -2:
                return "none";
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            case 5:
                return "5g";
            default:
                return "unknown";
        }
    }

    /**
     * 1 when a VPN carries the active network, 0 when not, -1 when it can't be told.
     */
    public static int getVpnState(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return -1;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null) {
            return 0;
        }
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
    }

    /**
     * The server environment the container talks to: "test" in MSI's debug mode, else "prod".
     */
    public static String getEnv() {
        return Msi.isDebugMode() ? "test" : "prod";
    }

    /** The active network's type name ("wifi", "4g", "none", ...); the scene token names the caller. */
    public static String getNetworkType(Context context, String sceneToken) {
        return getNetworkTypeName(getNetworkTypeInfo(context, sceneToken, false).first);
    }
}
