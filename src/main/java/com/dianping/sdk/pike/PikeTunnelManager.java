package com.dianping.sdk.pike;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push tunnels by business alias and their listeners. There is no push server here, so no
 * tunnel comes up: a listener is kept and hears nothing, and no alias is healthy.
 */
public final class PikeTunnelManager {
    private static final Map<String, List<PikeTunnelListener>> LISTENERS = new ConcurrentHashMap<>();

    private PikeTunnelManager() {
    }

    public static void addTunnelListener(String alias, PikeTunnelListener listener) {
        if (alias == null || listener == null) {
            return;
        }
        List<PikeTunnelListener> list;
        synchronized (LISTENERS) {
            list = LISTENERS.get(alias);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                LISTENERS.put(alias, list);
            }
        }
        list.add(listener);
    }

    /** Whether the tunnel of the alias is up: none is, with no push server. */
    public static boolean isHealthy(String alias) {
        return false;
    }
}
