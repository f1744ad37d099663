package com.meituan.android.paycommon.lib.utils.picasso.monitor;

import android.util.Log;

/**
 * Times of the pay pages' Picasso blocks: how long a script took to load and to be drawn, with
 * its status (200, or the failure's code). No metrics service is present, so they go to the log.
 */
public final class PicassoMetrics {
    private static final String TAG = "PicassoMetrics";

    private PicassoMetrics() {
    }

    public static void reportLoad(long start, int duration, int status) {
        Log.d(TAG, "load " + start + " " + duration + "ms " + status);
    }

    public static void reportRender(long start, int duration, int status) {
        Log.d(TAG, "render " + start + " " + duration + "ms " + status);
    }
}
