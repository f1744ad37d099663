package com.meituan.android.cipstorage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One channel's keys when the storage core is off: a plain preferences file per config.
 */
public class SpStorage {
    private final String channel;
    private final Map<StorageConfig, ChannelStorage> stores = new HashMap<>();

    public SpStorage(String channel) {
        this.channel = channel;
    }

    private ChannelStorage store(StorageConfig config) {
        synchronized (stores) {
            ChannelStorage store = stores.get(config);
            if (store == null) {
                store = new ChannelStorage(channel, config, CIPStorageCenter.MODE_PRIVATE);
                stores.put(config, store);
            }
            return store;
        }
    }

    public void putBoolean(String key, boolean value, StorageConfig config) {
        store(config).putBoolean(key, value);
    }

    public void putInt(String key, int value, StorageConfig config) {
        store(config).putInt(key, value);
    }

    public void putLong(String key, long value, StorageConfig config) {
        store(config).putLong(key, value);
    }

    public void putFloat(String key, float value, StorageConfig config) {
        store(config).putFloat(key, value);
    }

    public void putDouble(String key, double value, StorageConfig config) {
        store(config).putDouble(key, value);
    }

    public void putString(String key, String value, StorageConfig config) {
        store(config).putString(key, value);
    }

    public void putStringSet(String key, Set<String> value, StorageConfig config) {
        store(config).putStringSet(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue, StorageConfig config) {
        return store(config).getBoolean(key, defaultValue);
    }

    public int getInteger(String key, int defaultValue, StorageConfig config) {
        return store(config).getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue, StorageConfig config) {
        return store(config).getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue, StorageConfig config) {
        return store(config).getFloat(key, defaultValue);
    }

    public double getDouble(String key, double defaultValue, StorageConfig config) {
        return store(config).getDouble(key, defaultValue);
    }

    public String getString(String key, String defaultValue, StorageConfig config) {
        return store(config).getString(key, defaultValue);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue, StorageConfig config) {
        return store(config).getStringSet(key, defaultValue);
    }

    public boolean isExist(String key, StorageConfig config) {
        return store(config).contains(key);
    }

    public void remove(String key, StorageConfig config) {
        store(config).remove(key);
    }

    public void addListener(CipsListener listener, StorageConfig config) {
        store(config).addListener(listener);
    }

    public void removeListener(CipsListener listener, StorageConfig config) {
        store(config).removeListener(listener);
    }

    public void clear(List<StorageConfig> configs) {
        for (StorageConfig config : configs) {
            store(config).clear();
        }
    }

    public void removeStorageObject() {
        clear(StorageConfig.getStorageConfigs());
    }

    public void removeCacheObject() {
        clear(StorageConfig.getCacheConfigs());
    }

    public void removeUserData() {
        clear(StorageConfig.getUserDataConfigs());
    }

    public void removeNonUserObject() {
        clear(StorageConfig.getNonUserConfigs());
    }

    public void removeChannelObject() {
        clear(StorageConfig.getChannelConfigs());
    }
}
