package com.meituan.android.common.horn.extra.uuid;

import android.content.Context;

/**
 * The device UUID from the app's net singleton, which makes it once per process.
 */
public class UUIDServiceImpl implements IUUIDService {

    @Override
    public String loadUUIDFromSelfCache(Context context) {
        return getUUID(context);
    }

    @Override
    public String getUUID(Context context) {
        return com.meituan.android.c.UuidHolder.getInstance().uuid;
    }

    @Override
    public void getUUID(Context context, IUUIDListener listener) {
        if (listener != null) {
            listener.notify(context, getUUID(context));
        }
    }
}
