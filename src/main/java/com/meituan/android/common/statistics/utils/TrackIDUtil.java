package com.meituan.android.common.statistics.utils;

import android.content.Context;

/**
 * The marketing track id that the environment reports as "mk_trackid": the "mk_trackid"
 * meta-data of the app's manifest, "" where the build set none.
 */
public final class TrackIDUtil {

    private TrackIDUtil() {
    }

    public static String getTrackId(Context context) {
        try {
            android.os.Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get("mk_trackid");
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
