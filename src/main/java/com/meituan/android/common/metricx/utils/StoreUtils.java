package com.meituan.android.common.metricx.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;

import java.io.File;

/**
 * The metrics SDK's files and storage channels in the app's CIP storage: a named file under the
 * SDK's own channel (kept, or in the cache area) and the removal of a whole storage channel.
 */
public class StoreUtils {
    private static final String CHANNEL = "metricx";

    /** A file (or folder) of the given name in the SDK's kept storage; not created here. */
    public static File getFile(Context context, String name) {
        return CIPStorageCenter.requestFilePath(context, CHANNEL, name, StorageConfig.DEFAULT);
    }

    /** A file (or folder) of the given name in the SDK's cache storage; not created here. */
    public static File getCache(Context context, String name) {
        return CIPStorageCenter.requestFilePath(context, CHANNEL, name, StorageConfig.CACHE);
    }

    /**
     * Removes the stored objects of a channel: of the given storage center, or, when it is null,
     * of the channel of that name.
     */
    public static void removeCIPStorageObject(CIPStorageCenter storage, Context context, String channel) {
        if (storage == null) {
            storage = CIPStorageCenter.instance(context, channel);
        }
        storage.removeStorageObject();
    }
}
