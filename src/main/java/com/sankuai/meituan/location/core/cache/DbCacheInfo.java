/*
 * Java side of a native collection of db cache entries. Construction calls nativeInitialize,
 * addDbCache passes an object handle to the native collection, and the static setDbId attaches an
 * id to the object behind a handle.
 */
package com.sankuai.meituan.location.core.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DbCacheInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long nativeHandle = 0;

    private native void nativeAddDbCache(long locationInfoHandle);

    private native void nativeFinalize();

    private native void nativeInitialize();

    private static native void nativeSetDbIdWithHandle(long locationInfoHandle, long id);

    public long getNativeHandle() {
        return this.nativeHandle;
    }

    /**
     * Unlike the other members, construction has no PatchProxy check, so nativeInitialize runs on
     * every construction.
     */
    public DbCacheInfo() {
        nativeInitialize();
    }

    public void addDbCache(long objHandle) {
        Object[] objArr = {Long.valueOf(objHandle)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10448880)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10448880);
        } else {
            nativeAddDbCache(objHandle);
        }
    }

    public static void setDbId(long objHandle, long id) {
        Object[] objArr = {Long.valueOf(objHandle), Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The method is static, so null is passed to PatchProxy as the target object.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14199184)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14199184);
        } else {
            nativeSetDbIdWithHandle(objHandle, id);
        }
    }
}
