package com.dianping.nvnetwork.shark.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.dianping.nvnetwork.NVGlobal;

/**
 * Clocks and the connectivity state that the quality monitors stamp their samples with.
 */
public final class ClockUtil {
    /** The sampling interval, in milliseconds. */
    private static final int INTERVAL = 1000;

    private ClockUtil() {
    }

    /** Milliseconds since boot; not changed by the wall clock. */
    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    /** The wall-clock time in milliseconds. */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static int getInterval() {
        return INTERVAL;
    }

    /** The number of the interval that now falls in. */
    public static long currentKey() {
        return now() / INTERVAL;
    }

    public static boolean isConnected() {
        Context context = NVGlobal.context();
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }
}
