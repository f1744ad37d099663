package com.meituan.msi;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;

/**
 * MSI's key-value storage, shared by the containers (MRN's "mrn.setStorage"/"mrn.clearStorage"
 * bridge methods write through it). Values live in MSI's CIPS channel; the level says where:
 * 0 the kept storage, 1 the cache storage (which a cache clean-up may empty), any other level the
 * kept storage.
 */
public final class StorageManager {
    public static final String CHANNEL = "msi_storage";
    public static final int LEVEL_STORAGE = 0;
    public static final int LEVEL_CACHE = 1;

    private StorageManager() {
    }

    private static CIPStorageCenter center() {
        Context context = Msi.getAppContext();
        if (context == null) {
            throw new IllegalStateException("MSI is not initialized");
        }
        return CIPStorageCenter.instance(context, CHANNEL, CIPStorageCenter.MODE_MULTI_PROCESS);
    }

    private static StorageConfig configOf(int level) {
        return level == LEVEL_CACHE ? StorageConfig.PRIMARY_CACHE : StorageConfig.PRIMARY_STORAGE;
    }

    /** Stores value under key at the given level; a value of the key at the other level is dropped. */
    public static void setStorage(String key, String value, int level) {
        CIPStorageCenter center = center();
        StorageConfig config = configOf(level);
        StorageConfig other = config == StorageConfig.PRIMARY_CACHE ? StorageConfig.PRIMARY_STORAGE : StorageConfig.PRIMARY_CACHE;
        center.remove(key, other);
        center.setString(key, value, config);
    }

    /** Removes key at every level. */
    public static void removeStorage(String key) {
        CIPStorageCenter center = center();
        center.remove(key, StorageConfig.PRIMARY_STORAGE);
        center.remove(key, StorageConfig.PRIMARY_CACHE);
    }
}
