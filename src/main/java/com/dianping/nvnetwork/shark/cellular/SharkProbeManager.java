package com.dianping.nvnetwork.shark.cellular;

import android.content.Context;

/**
 * Keeps the cellular side link ready for the requests that ask for it: start brings up the
 * cellular manager and its network request, refresh re-checks whether cellular may be used now.
 */
public final class SharkProbeManager {

    /** Whether the cellular link may be used, or the first reason it may not. */
    public enum NetworkState {
        DEFAULT,
        CELLULAR_NOT_AVAILABLE,
        ON_BACKGROUND,
        TRAFFIC_LIMIT_EXCEEDED,
        NOT_UNDER_WIFI,
        VPN_ACTIVE,
        PROXY_ACTIVE,
        USER_NOT_ALLOW
    }

    private static volatile SharkProbeManager instance;

    public final Context context;

    private SharkProbeManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SharkProbeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SharkProbeManager.class) {
                if (instance == null) {
                    instance = new SharkProbeManager(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        CellularNetworkManager.getInstance(context).registerNetworkCallback();
        refresh();
    }

    public void refresh() {
        CellularNetworkManager.getInstance(context).selectNetwork();
    }
}
