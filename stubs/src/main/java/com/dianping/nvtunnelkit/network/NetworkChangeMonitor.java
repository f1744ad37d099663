// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): runs the registered tasks on each connectivity change.
package com.dianping.nvtunnelkit.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dianping.nvnetwork.NVGlobal;

import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkChangeMonitor {
    private static final NetworkChangeMonitor INSTANCE = new NetworkChangeMonitor();

    private final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();
    private boolean registered;

    private NetworkChangeMonitor() {
    }

    public static NetworkChangeMonitor getInstance() {
        return INSTANCE;
    }

    /** The connectivity receiver is registered on the network SDK's context with the first listener. */
    public void addListener(Runnable listener) {
        listeners.addIfAbsent(listener);
        register();
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private synchronized void register() {
        Context context = NVGlobal.context();
        if (registered || context == null) {
            return;
        }
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The sticky broadcast handed over at registration is the current state, not a change.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                for (Runnable listener : listeners) {
                    listener.run();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registered = true;
    }
}
