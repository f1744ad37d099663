/*
 * Holds one beacon scan result on the native side. The constructor passes every field straight to
 * nativeInitialize, and the Java object keeps only nativePtr, which native code reads back through
 * getNativePtr. Native memory is released from finalize, so its lifetime follows garbage
 * collection of this object.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class BeaconInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No Java code here assigns it, so it stays 0 unless native code sets it during
     * nativeInitialize.
     */
    public long nativePtr = 0;

    public BeaconInfo(String uuid, String name, String address, String remark, int major, int minor,
            int rssi, int accuracy, boolean bTrusty, int factor, int isBeacon) {
        if (PatchProxy.isSupport(new Object[]{uuid, name, address, remark, new Integer(major), new Integer(minor), new Integer(rssi), new Integer(accuracy), bTrusty ? (byte) 1 : (byte) 0, new Integer(factor), new Integer(isBeacon)}, this, changeQuickRedirect, 13188138)) {
            PatchProxy.accessDispatch(new Object[]{uuid, name, address, remark, new Integer(major), new Integer(minor), new Integer(rssi), new Integer(accuracy), bTrusty ? (byte) 1 : (byte) 0, new Integer(factor), new Integer(isBeacon)}, this, changeQuickRedirect, 13188138);
        } else if (NativeChecker.check("BeaconInfo#Constructor")) {
            nativeInitialize(uuid, name, address, remark, major, minor, rssi, accuracy, bTrusty,
                    factor, isBeacon);
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15745380)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15745380);
            return;
        }
        // nativeFinalize runs before super.finalize, while this object's fields are still intact.
        nativeFinalize();
        super.finalize();
    }

    private native void nativeFinalize();

    private native void nativeInitialize(String uuid, String name, String address, String remark, int major,
            int minor, int rssi, int accuracy, boolean bTrusty, int factor, int isBeacon);
}
