// Stand-in for the maker's config SDK (com.dianping.config): the app's configuration values by key, as the app sets them; no config server is asked.
package com.dianping.config;

import java.util.concurrent.ConcurrentHashMap;

public final class ConfigProvider {
    private static final ConfigProvider INSTANCE = new ConfigProvider();
    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private ConfigProvider() {
    }

    public static ConfigProvider getInstance() {
        return INSTANCE;
    }

    public void set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    /** The value set under key, or null. */
    public Object get(String key) {
        return key == null ? null : values.get(key);
    }
}
