package com.sankuai.titans.base;

import com.sankuai.titans.protocol.services.IContainerAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps container adapters by key, so a page's arguments can name the adapter that it was made
 * with.
 */
public final class ContainerAdapterManagerProxy {
    private static final Map<String, IContainerAdapter> ADAPTERS = new HashMap<>();

    private ContainerAdapterManagerProxy() {
    }

    /** Returns the key under which the adapter is kept. */
    public static synchronized String put(IContainerAdapter adapter) {
        String key = UUID.randomUUID().toString();
        ADAPTERS.put(key, adapter);
        return key;
    }

    public static synchronized IContainerAdapter get(String key) {
        return key == null ? null : ADAPTERS.get(key);
    }

    public static synchronized void remove(String key) {
        if (key != null) {
            ADAPTERS.remove(key);
        }
    }
}
