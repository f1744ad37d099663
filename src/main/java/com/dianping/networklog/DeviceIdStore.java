package com.dianping.networklog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device-id store that the network layer asks before it persists or reads its switches: it is
 * available once the application's own storage can be opened, and it keeps whether the app runs
 * on a carrier's traffic-free plan.
 */
public final class DeviceIdStore {
    private static final String PREFS = "networklog_device_id_store";

    private DeviceIdStore() {
    }

    private static SharedPreferences prefs(Context context) {
        if (context == null || context.getApplicationContext() == null) {
            return null;
        }
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isAvailable(Context context) {
        return prefs(context) != null;
    }

    public static boolean isAppTrafficFree(Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs != null && prefs.getBoolean("app_traffic_free", false);
    }
}
