package com.dianping.titans.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.meituan.android.context.AppContextHolder;

/**
 * The device's wifi as the web bridge reports it, read through the app's context.
 */
public final class WifiTools {
    private static final WifiTools INSTANCE = new WifiTools();

    private WifiTools() {
    }

    public static WifiTools getInstance() {
        return INSTANCE;
    }

    /** True while the wifi radio is switched on; false when there is no wifi service to ask. */
    public boolean isWifiEnabled() {
        Context context = AppContextHolder.getContext();
        WifiManager wifi = context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }
}
