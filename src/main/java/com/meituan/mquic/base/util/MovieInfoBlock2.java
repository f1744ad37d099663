/*
 * Keeps the application's ConnectivityManager in a static field that init sets, and reports
 * whether the active network is connected; before init runs, isConnected answers false.
 */
package com.meituan.mquic.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The QUIC module's view of the device network; init must run before isConnected is asked.
 */
public final class MovieInfoBlock2 {
    private static volatile ConnectivityManager connectivityManager;

    private MovieInfoBlock2() {
    }

    public static void init(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isConnected() {
        // Copied once from the volatile field so that the null check and the network lookup use
        // the same manager.
        ConnectivityManager cm = connectivityManager;
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
