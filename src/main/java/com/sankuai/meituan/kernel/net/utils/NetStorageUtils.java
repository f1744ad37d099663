package com.sankuai.meituan.kernel.net.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;

/**
 * The network kernel's own storage channel.
 */
public final class NetStorageUtils {
    private static final String CHANNEL = "mtplatform_network";

    private NetStorageUtils() {
    }

    public static CIPStorageCenter getStorageCenter(Context context) {
        return CIPStorageCenter.instance(context, CHANNEL);
    }

    /** Whether the storage can be used: a context is there to open it with. */
    public static boolean isEnabled(Context context) {
        return context != null;
    }

    /** Whether the storage opens for this context. */
    public static boolean checkStorage(Context context) {
        if (context == null) {
            return false;
        }
        try {
            return getStorageCenter(context) != null;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
