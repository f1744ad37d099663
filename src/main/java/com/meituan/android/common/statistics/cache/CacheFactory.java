package com.meituan.android.common.statistics.cache;

import android.content.Context;

/**
 * Hands out the SDK's event cache: the one database of {@link DBCacheHandler}.
 */
public class CacheFactory {

    public static ICacheHandler getDBCacheHandler(Context context) {
        return context == null ? null : DBCacheHandler.getInstance(context);
    }
}
