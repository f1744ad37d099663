package com.meituan.android.paybase.utils;

import android.content.Context;

import com.meituan.uuid.GetUUID;

/**
 * Facts of the device that the pay server is told.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The app's device id (its uuid). */
    public static String getDeviceUuid(Context context) {
        return GetUUID.getInstance().getUUID(context);
    }
}
