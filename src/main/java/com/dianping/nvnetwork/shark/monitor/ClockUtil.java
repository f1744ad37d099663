package com.dianping.nvnetwork.shark.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import com.dianping.nvnetwork.NVGlobal;

/**
 * Clocks and the connectivity state that the quality monitors stamp their samples with.
 */
public final class ClockUtil {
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

    /**
     * The id of the network that the device is on now (-1 when it has none): the quality samples
     * are kept and evaluated per network.
     */
    public static int getInterval() {
        Context context = NVGlobal.context();
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = manager.getActiveNetwork();
            return network == null ? -1 : network.hashCode();
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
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
