package com.meituan.android.common.statistics.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen facts that the statistics environment reports.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /** The screen's size in pixels as "width*height", "" where it can't be read. */
    public static String getScreenResolution(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels + "*" + dm.heightPixels;
        } catch (Exception e) {
            return "";
        }
    }

    /** The screen's density in dots per inch, "" where it can't be read. */
    public static String getScreenDPI(Context context) {
        try {
            return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
        } catch (Exception e) {
            return "";
        }
    }
}
