/*
 * Exposes WifiInfo fields through a shared INSTANCE. Each getter fetches the current connection
 * info from WifiHelper and returns a fixed fallback when it is null: an empty string, -1, 0, null
 * or false depending on the getter. The BSSID goes through PrivacyApiHelper.getCachedData with a
 * WifiBssidSupplier loader. The Passpoint and Tx/Rx speed getters also fall back below API 29.
 * getIpAddress takes its own path and checks permissions and Wi-Fi state before it reads the
 * address.
 */
package com.sankuai.movie.privacy.device;

import android.Manifest;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.sankuai.movie.privacy.PrivacyApiHelper;

/**
 * WifiInfo 隐私接口加固
 *
 */
public final class WifiInfoAccessor {
    public static final WifiInfoAccessor INSTANCE = new WifiInfoAccessor();
    public static volatile boolean cacheValid = false;
    public static volatile String cachedValue = "";
    public static final Object LOCK = new Object();

    public String getSsid() {
        WifiInfo wifiInfo = getWifiInfo();
        return wifiInfo == null ? "" : wifiInfo.getSSID();
    }

    public String getBssid() {
        WifiInfo wifiInfo = getWifiInfo();
        // A null WifiInfo returns an empty string without calling getCachedData. Otherwise a
        // supplier built from the WifiInfo just fetched is passed in, together with the fixed
        // 300000 argument.
        return wifiInfo == null ? "" : PrivacyApiHelper.getCachedData("sys_privacy_bssid",
                300000, false, String.class,
                new WifiBssidSupplier(wifiInfo));
    }

    public int getRssi() {
        WifiInfo wifiInfo = getWifiInfo();
        // -1 is the fallback when there is no connection info, the same value getNetworkId uses.
        return wifiInfo == null ? -1 : wifiInfo.getRssi();
    }

    public int getLinkSpeed() {
        WifiInfo wifiInfo = getWifiInfo();
        return wifiInfo == null ? 0 : wifiInfo.getLinkSpeed();
    }

    public int getTxLinkSpeedMbps() {
        WifiInfo wifiInfo = getWifiInfo();

        // The Tx speed is read only on API 29 (Q) and up; older devices get 0, the same as missing
        // info.
        if (wifiInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return wifiInfo.getTxLinkSpeedMbps();
        } else {
            return 0;
        }
    }

    public int getRxLinkSpeedMbps() {
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return wifiInfo.getRxLinkSpeedMbps();
        } else {
            return 0;
        }
    }

    public int getFrequency() {
        WifiInfo wifiInfo = getWifiInfo();
        return wifiInfo == null ? 0 : wifiInfo.getFrequency();
    }

    public String getPasspointFqdn() {
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return wifiInfo.getPasspointFqdn();
        } else {
            return null;
        }
    }

    public String getPasspointProviderFriendlyName() {
        WifiInfo wifiInfo = getWifiInfo();
        if (wifiInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return wifiInfo.getPasspointProviderFriendlyName();
        } else {
            return null;
        }
    }

    public int getNetworkId() {
        WifiInfo wifiInfo = getWifiInfo();
        return wifiInfo == null ? -1 : wifiInfo.getNetworkId();
    }

    public SupplicantState getSupplicantState() {
        WifiInfo wifiInfo = getWifiInfo();
        return wifiInfo == null ? null : wifiInfo.getSupplicantState();
    }

    public int getIpAddress() {
        try {
            // Wi-Fi state and coarse location are checked in one array and must both be granted,
            // or the method returns 0.
            boolean hasPermission = PrivacyApiHelper.hasPermissions(
                    new String[]{Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION});
            if (!hasPermission) {
                return 0;
            }

            WifiManager wifiManager = WifiHelper.instance.getWifiManager();
            // The address is read only while Wi-Fi is enabled. Any other state, a null WifiInfo or
            // a caught exception gives 0.
            if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                WifiInfo wifiInfo = WifiHelper.instance.getConnectionInfoFrom(wifiManager);
                return wifiInfo != null ? wifiInfo.getIpAddress() : 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public boolean isHiddenSsid() {
        WifiInfo wifiInfo = getWifiInfo();
        return wifiInfo != null && wifiInfo.getHiddenSSID();
    }


    private WifiInfo getWifiInfo() {
        // Every getter except getIpAddress uses this method. Nothing is stored here, so each
        // getter call makes its own WifiHelper calls.
        WifiHelper helper = WifiHelper.instance;
        return helper.getConnectionInfoFrom(helper.getWifiManager());
    }

}
