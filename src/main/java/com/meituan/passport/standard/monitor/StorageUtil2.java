/*
 * Reads and writes string values in named CIPStorageCenter stores opened from the application
 * context. Each getString or putString call opens its store through createStorage and passes a
 * StringSerializer that keeps the string unchanged.
 */
package com.meituan.passport.standard.monitor;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CipsSerializer;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.context.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义 StorageUtil
 **/
public final class StorageUtil2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Identity serializer: the stored text and the returned value are the same string in both
     * directions.
     */
    static final class StringSerializer implements CipsSerializer<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private StringSerializer() {
        }

        private static String fromStorage(String paramString) {
            return paramString;
        }

        private static String toStorage(String paramString) {
            return paramString;
        }

        @Override
        public final String deserializeFromString(String paramString) {
            return fromStorage(paramString);
        }

        @Override
        public final String serializeAsString(String paramString) {
            return toStorage(paramString);
        }
    }

    /**
     * 创建一个 CIPStorageCenter 对象
     *
     * @param name 存储名称
     */
    public static CIPStorageCenter createStorage(Context context, String name) {
        Object[] args = {context, name};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1882727))
            return (CIPStorageCenter) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1882727);
        // A null context yields null, and then getString and putString both skip the store; the
        // constant 2 is passed to instance unchanged.
        return context != null ? CIPStorageCenter.instance(context, name, 2) : null;
    }

    public static String getString(String key, String name) {
        Object[] args = {key, name};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14115127))
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14115127);
        CIPStorageCenter storage = createStorage(AppContextHolder.getContext(), name);
        // An empty string is handed to getObject as the default; null is returned only when no
        // store could be opened.
        return storage != null ? storage.getObject(key, new StringSerializer(), StorageConfig.DEFAULT, "") : null;
    }
    public static void putString(String key, String value, String name) {
        Object[] args = {key, value, name};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 16064617)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16064617);
            return;
        }
        // A null value is dropped rather than written, so the key keeps whatever it held before;
        // putString also does nothing when no store can be opened.
        if (value == null) {
            return;
        }
        CIPStorageCenter storage = createStorage(AppContextHolder.getContext(), name);
        if (storage != null) {
            storage.setObject(key, value, new StringSerializer(), StorageConfig.DEFAULT);
        }
    }
}
