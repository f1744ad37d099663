package com.meituan.android.common.horn.extra.uuid;

import android.content.Context;

/**
 * The device UUID as Horn sends it with its config queries.
 */
public interface IUUIDService {

    /**
     * The UUID kept in the service's own cache, or null when there is none yet.
     */
    String loadUUIDFromSelfCache(Context context);

    String getUUID(Context context);

    void getUUID(Context context, IUUIDListener listener);
}
