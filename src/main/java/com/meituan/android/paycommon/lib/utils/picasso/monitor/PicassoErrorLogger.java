package com.meituan.android.paycommon.lib.utils.picasso.monitor;

import android.util.Log;

/**
 * Logs why a pay page's Picasso block was not shown: its script didn't load, or didn't draw.
 */
public final class PicassoErrorLogger {
    private static final String TAG = "PicassoError";

    private PicassoErrorLogger() {
    }

    public static void logLoadError(Class<?> page, String jsName, String error, String scene) {
        Log.w(TAG, page.getSimpleName() + " load " + jsName + ": " + error + " " + scene);
    }

    public static void logRenderError(Class<?> page, String jsName, String error, String scene) {
        Log.w(TAG, page.getSimpleName() + " render " + jsName + ": " + error + " " + scene);
    }
}
