/*
 * Process-wide holder of whether the device was connected at the last refresh. get lazily creates
 * the single instance with double-checked locking on a volatile field. refresh queries
 * ConnectivityManager and stores the result in the volatile connected flag.
 */
package com.sankuai.movie.notify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the device's last seen network state; refreshed on each connectivity broadcast.
 */
public final class NetworkMonitor {
    private static volatile NetworkMonitor instance;
    private final Context context;
    private volatile boolean connected;

    private NetworkMonitor(Context context) {
        // Holds the application context when there is one, so the singleton does not keep the
        // caller's activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static NetworkMonitor get(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context);
                }
            }
        }
        return instance;
    }

    public void refresh() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        this.connected = info != null && info.isConnected();
    }
}
