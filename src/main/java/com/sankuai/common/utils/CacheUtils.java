package com.sankuai.common.utils;

import android.content.Context;

/**
 * Empties the app's cache folders, keeping the folders themselves.
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    public static void clear(Context context) {
        CacheDirs.clearDirectory(context.getCacheDir(), true);
        CacheDirs.clearDirectory(context.getExternalCacheDir(), true);
    }
}
