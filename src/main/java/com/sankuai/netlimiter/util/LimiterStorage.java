/*
 * Persists the flag that decides whether toasts are shown. The flag lives in a CIPStorageCenter
 * instance opened once, in the static initializer, under a fixed name and shared by both
 * accessors.
 */
package com.sankuai.netlimiter.util;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.context.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description 缓存工具
 */

public final class LimiterStorage {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in the static block; both accessors read and write through it.
     */
    public static CIPStorageCenter storage;

    static {
        // Runs on first use of this class, so AppContextHolder must already hold a context by
        // then.
        storage = CIPStorageCenter.instance(AppContextHolder.getContext(), "hotel_net_limiter", 1);
    }

    public static void setShowToast(boolean showToast) {
        if (PatchProxy.isSupport(new Object[]{showToast ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 16255184)) {
            PatchProxy.accessDispatch(new Object[]{showToast ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 16255184);
            return;
        }
        // Setting and reading both use the same key, so the two accessors must keep it in step.
        storage.setBoolean("show_toast_switch", showToast);
    }

    public static boolean isShowToast() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11057790)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11057790)).booleanValue();
        }
        // Returns false when the flag was never set.
        return storage.getBoolean("show_toast_switch", false);
    }
}
