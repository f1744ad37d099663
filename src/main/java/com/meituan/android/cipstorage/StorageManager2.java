/*
 * Keeps one storage centre for each pair of channel and mode, made lazily on first request and
 * reused afterwards. The bulk removal methods each copy the centres made so far and call one clean
 * method on every centre in the copy. Centres never requested are not cleaned.
 */
package com.meituan.android.cipstorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The storage centres made so far, one per channel and mode.
 */
public final class StorageManager2 {
    /**
     * Keyed by channel and mode joined with "#"; guarded by its own monitor.
     */
    private static final Map<String, CIPStorageCenter> centers = new HashMap<>();

    private StorageManager2() {
    }

    public static CIPStorageCenter getStorageCenter(String channel, int mode) {
        // Lookup and insertion share one lock, so two threads asking for the same pair get the
        // same centre.
        synchronized (centers) {
            // For example, channel "abc" with mode 0 gives the key "abc#0".
            String key = channel + "#" + mode;
            CIPStorageCenter center = centers.get(key);
            if (center == null) {
                center = new CIPStorageCenter(channel, mode);
                centers.put(key, center);
            }
            return center;
        }
    }

    private static List<CIPStorageCenter> all() {
        synchronized (centers) {
            // Copied under the lock so callers iterate and clean without holding it; a centre
            // created during the walk is not visited.
            return new ArrayList<>(centers.values());
        }
    }

    public static void removeAllCacheObject() {
        for (CIPStorageCenter center : all()) {
            center.removeCacheObject();
        }
    }

    public static void removeAllStorageObject() {
        for (CIPStorageCenter center : all()) {
            center.removeStorageObject();
        }
    }

    public static void removeAllUserData() {
        for (CIPStorageCenter center : all()) {
            center.removeUserData();
        }
    }

    public static void removeAllNonUserData() {
        for (CIPStorageCenter center : all()) {
            center.removeNonUserObject();
        }
    }

    public static void removeAllObject() {
        for (CIPStorageCenter center : all()) {
            center.removeChannelObject();
        }
    }
}
