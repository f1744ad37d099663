/*
 * Defines the fixed places a channel's data can live, each an immutable instance with a name, a
 * cache flag and a user-data flag, and groups them into lists for callers that act on several at
 * once. The list helpers always start from the four channel configs, so SELF_INFO never appears in
 * any list. The user-data split filters those four by isUserData.
 */
package com.meituan.android.cipstorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where a channel's data lives: storage (kept) or cache (may be cleaned), primary or secondary,
 * and whether it is the user's own data (cleared on sign-out).
 */
public final class StorageConfig {
    /**
     * Only the primary storage and primary cache count as user data; both secondary ones and
     * SELF_INFO do not.
     */
    public static final StorageConfig PRIMARY_STORAGE = new StorageConfig("storage", false, true);
    public static final StorageConfig SECONDARY_STORAGE = new StorageConfig("storage2", false, false);
    public static final StorageConfig PRIMARY_CACHE = new StorageConfig("cache", true, true);
    public static final StorageConfig SECONDARY_CACHE = new StorageConfig("cache2", true, false);
    /** The storage's own bookkeeping (its version key). */
    public static final StorageConfig SELF_INFO = new StorageConfig("selfinfo", false, false);

    /**
     * These aliases point at the same instances, so DEFAULT == PERSISTENT and CACHE ==
     * PRIMARY_CACHE hold by identity.
     */
    public static final StorageConfig DEFAULT = PRIMARY_STORAGE;
    public static final StorageConfig DEFAULT_CONFIG = PRIMARY_STORAGE;
    public static final StorageConfig PERSISTENT = PRIMARY_STORAGE;
    public static final StorageConfig EXTERNAL_FILES = SECONDARY_STORAGE;
    public static final StorageConfig CACHE = PRIMARY_CACHE;

    public final String name;
    public final boolean isCache;
    public final boolean isUserData;

    /**
     * Private, so the five constants above are the only instances, and identity comparison is
     * enough.
     */
    private StorageConfig(String name, boolean isCache, boolean isUserData) {
        this.name = name;
        this.isCache = isCache;
        this.isUserData = isUserData;
    }

    /**
     * Arrays.asList returns a fixed-size list, new on each call, so callers can't add to it or
     * remove from it.
     */
    public static List<StorageConfig> getChannelConfigs() {
        return Arrays.asList(PRIMARY_STORAGE, SECONDARY_STORAGE, PRIMARY_CACHE, SECONDARY_CACHE);
    }

    public static List<StorageConfig> getStorageConfigs() {
        return Arrays.asList(PRIMARY_STORAGE, SECONDARY_STORAGE);
    }

    public static List<StorageConfig> getCacheConfigs() {
        return Arrays.asList(PRIMARY_CACHE, SECONDARY_CACHE);
    }

    /**
     * Tracing the flags gives [PRIMARY_STORAGE, PRIMARY_CACHE]; the non-user list below gives
     * [SECONDARY_STORAGE, SECONDARY_CACHE].
     */
    public static List<StorageConfig> getUserDataConfigs() {
        List<StorageConfig> list = new ArrayList<>();
        for (StorageConfig config : getChannelConfigs()) {
            if (config.isUserData) {
                list.add(config);
            }
        }
        return list;
    }

    public static List<StorageConfig> getNonUserConfigs() {
        List<StorageConfig> list = new ArrayList<>();
        for (StorageConfig config : getChannelConfigs()) {
            if (!config.isUserData) {
                list.add(config);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        // The name alone, e.g. "cache2" for SECONDARY_CACHE.
        return name;
    }
}
