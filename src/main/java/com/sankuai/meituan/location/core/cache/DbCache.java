/*
 * Wraps a native cache object: the constructor passes the cache time, an info value, five strings
 * and a wifi type to nativeInitialize, and callers then read nativeHandle through getNativeHandle.
 */
package com.sankuai.meituan.location.core.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DbCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, and no Java code here assigns it afterwards, so getNativeHandle returns 0
     * unless something outside this class sets it.
     */
    public long nativeHandle = 0;

    public long getNativeHandle() {
        return this.nativeHandle;
    }

    private native void nativeFinalize();

    private native void nativeInitialize(long cacheTime, long info, String wString, String bString, String gpsString, String cellString, String geohashString, int wifiType);

    public DbCache(long cacheTime, long info, String wString, String bString, String gpsString, String cellString, String geohashString,int wifiType) {
        Object[] objArr = {Long.valueOf(cacheTime), Long.valueOf(info), wString, bString, gpsString, cellString, geohashString,wifiType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a patch, accessDispatch runs instead and nativeInitialize is
        // skipped, which leaves nativeHandle at 0.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4774722)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4774722);
        } else {
            nativeInitialize(cacheTime, info, wString, bString, gpsString, cellString, geohashString,wifiType);
        }
    }
}
