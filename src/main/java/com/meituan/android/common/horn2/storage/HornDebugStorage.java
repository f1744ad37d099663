/*
 * Keeps per-config debug settings in a dedicated "horn_debug" storage: a display name for the test
 * environment, a switch to use a local config, and the time of the last request for each
 * environment. The storage is opened lazily once the shared context exists. Until then, and for
 * empty keys, every reader returns its default and the setter does nothing.
 */
package com.meituan.android.common.horn2.storage;

import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn2.InnerHorn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HornDebugStorage {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile CIPStorageCenter mStorage;

    /**
     * Double-checked creation; returns null while InnerHorn.context is unset, and tries again on
     * the next call because nothing is cached in that case.
     */
    private static CIPStorageCenter getStorage() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7888031)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7888031);
        }
        if (mStorage == null) {
            synchronized (HornDebugStorage.class) {
                if (mStorage == null && InnerHorn.context != null) {
                    mStorage = CIPStorageCenter.instance(InnerHorn.context, "horn_debug", 2);
                }
            }
        }
        return mStorage;
    }

    public static String getTestEnvName(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, 5680523)) {
            return (String) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, 5680523);
        }
        // The fixed default name is returned for an empty key, for absent storage, or for an empty
        // stored value.
        if (TextUtils.isEmpty(content)) {
            return "多人开发测试环境";
        }
        CIPStorageCenter storageCenter = getStorage();
        if (storageCenter == null) {
            return "多人开发测试环境";
        }
        // Each key is a fixed prefix plus the caller's string, giving one entry per config.
        String name = storageCenter.getString("horn_test_env_name_" + content, null);
        if (TextUtils.isEmpty(name)) {
            name = "多人开发测试环境";
        }
        return name;
    }

    public static boolean isUseLocalConfig(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, 6548039)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, 6548039);
        }
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        CIPStorageCenter storageCenter = getStorage();
        if (storageCenter == null) {
            return false;
        }
        String key = "horn_use_local_config_" + content;
        // Writes false on the first query so the key then exists in the debug storage with its
        // default value.
        if (!storageCenter.isExist(key)) {
            storageCenter.setBoolean(key, false);
            return false;
        }
        return storageCenter.getBoolean(key, false);
    }

    public static long lastRequestMs(String env) {
        if (PatchProxy.isSupport(new Object[]{env}, null, changeQuickRedirect, 14160524)) {
            return (Long) PatchProxy.accessDispatch(new Object[]{env}, null, changeQuickRedirect, 14160524);
        }
        if (TextUtils.isEmpty(env)) {
            return 0;
        }
        CIPStorageCenter storageCenter = getStorage();
        if (storageCenter == null) {
            return 0;
        }
        // Returns 0 when no time was stored for this environment.
        return storageCenter.getLong("horn_last_request_time_" + env, 0);
    }

    public static void setLastRequestMs(String env, long mills) {
        if (PatchProxy.isSupport(new Object[]{env, new Long(mills)}, null, changeQuickRedirect, 10428735)) {
            PatchProxy.accessDispatch(new Object[]{env, new Long(mills)}, null, changeQuickRedirect, 10428735);
            return;
        }
        if (TextUtils.isEmpty(env)) {
            return;
        }
        CIPStorageCenter storageCenter = getStorage();
        if (storageCenter == null) {
            return;
        }
        storageCenter.setLong("horn_last_request_time_" + env, mills);
    }
}
