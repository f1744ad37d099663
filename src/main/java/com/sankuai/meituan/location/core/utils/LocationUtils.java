package com.sankuai.meituan.location.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.meituan.location.core.interfaces.IMTLocation;

import java.nio.charset.StandardCharsets;

/**
 * Helpers of the location core: the app's location key and other manifest meta-data, strings made
 * safe to hand across JNI, and the validity check of an engine location.
 */
public final class LocationUtils {

    /** The manifest meta-data that carries the location SDK's key. */
    public static final String AUTH_KEY_META = "location_authKey";

    private LocationUtils() {
    }

    public static String getLocAuthkey(Context context) {
        return getMetaData(context, AUTH_KEY_META);
    }

    /**
     * The string value of the application's meta-data under key, "" when absent or unreadable.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            android.content.pm.ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return "";
            }
            Object value = metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The string re-encoded through UTF-8, so that unpaired surrogates (which JNI's modified UTF-8
     * cannot carry) become replacement characters; null becomes "".
     */
    public static String getUTF8Str(String str) {
        if (str == null) {
            return "";
        }
        return new String(str.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
    }

    /**
     * True for a location whose latitude and longitude are numbers in range and not both zero.
     */
    public static boolean isValidLatLon(IMTLocation location) {
        if (location == null) {
            return false;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return false;
        }
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            return false;
        }
        return !(lat == 0 && lng == 0);
    }
}
