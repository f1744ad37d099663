/*
 * Wraps a native Wi-Fi scan record that is reached through a native pointer. Callers either adopt
 * a pointer that already exists or ask native code to create a record. They then attach
 * MtWifiTower entries by their pointers, and read each entry's BSSID, SSID, RSSI and age by index,
 * plus the list's count, age and connected flag. Every constructor and method except getNativePtr
 * first asks PatchProxy whether a replacement is registered for its id; if so, the boxed arguments
 * go to that replacement and the body is skipped. Only addWifiTower and the no-argument
 * constructor pass a NativeChecker check before reaching native code.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class MtWifiInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Native handle for this record; 0 means unset. addWifiTower hands it to NativeChecker.check
     * before it calls native code.
     */
    public long nativePtr;

    /**
     * Takes a tower handle, such as the value from MtWifiTower.getNativePtr(). The native add runs
     * only when NativeChecker.check accepts this record's own nativePtr; otherwise the call
     * returns with no effect and no error.
     */
    public void addWifiTower(long wifiPtr) {
        if (PatchProxy.isSupport(new Object[]{new Long(wifiPtr)}, this, changeQuickRedirect, 2028386)) {
            PatchProxy.accessDispatch(new Object[]{new Long(wifiPtr)}, this, changeQuickRedirect, 2028386);
        } else if (NativeChecker.check(this.nativePtr, "MtWifiInfo#addWifiTower")) {
            nativeAddWifiTower(wifiPtr);
        }
    }

    public long getNativePtr() {
        return this.nativePtr;
    }

    /**
     * Adopts a pointer created elsewhere, so nativeInitialize is not called and no new native
     * record is made by this constructor.
     */
    public MtWifiInfo(long nativePtr) {
        Object[] args = {new Long(nativePtr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 590623)) {
            PatchProxy.accessDispatch(args, this, redirect, 590623);
            return;
        }
        this.nativePtr = 0;
        this.nativePtr = nativePtr;
    }

    public MtWifiInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13291739)) {
            PatchProxy.accessDispatch(args, this, redirect, 13291739);
            return;
        }
        this.nativePtr = 0;
        // nativeInitialize runs only when the tag-based check passes. Nothing in this class writes
        // nativePtr after the 0 above, so a nonzero handle here is not set by this Java code.
        if (NativeChecker.check("MtWifiInfo#Constructor")) {
            nativeInitialize();
        }
    }

    public int getWifiCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4893688)) {
            // The replacement's result is cast to Integer and unboxed, so a replacement must
            // return a non-null Integer.
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4893688)).intValue();
        }
        return nativeGetWifiCount();
    }

    /**
     * The index is passed to native code unchanged, with no bounds check and no NativeChecker
     * check on the Java side; the same holds for the other index getters below.
     */
    public int getWifiAge(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 9494611)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 9494611)).intValue();
        }
        return nativeGetWifiAge(i);
    }

    public String getBssid(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 3270363)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 3270363);
        }
        return nativeGetBssid(i);
    }

    public String getSsid(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11505931)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 11505931);
        }
        return nativeGetSsid(i);
    }

    /**
     * Reports a flag for the whole record rather than for one index, unlike the per-entry getters.
     */
    public boolean hasConnected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3358739)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3358739)).booleanValue();
        }
        return nativeHasConnected();
    }

    public int getRssi(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 14637712)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 14637712)).intValue();
        }
        return nativeGetRssi(i);
    }

    public int getWifiListAge() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10717577)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10717577)).intValue();
        }
        return nativeGetWifiListAge();
    }

    /**
     * Runs the patch replacement when one is registered; otherwise it only calls Object's
     * finalize.
     */
    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10852208)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10852208);
            return;
        }
        super.finalize();
    }

    private native void nativeAddWifiTower(long wifiPtr);

    private native void nativeFinalize();

    private native String nativeGetBssid(int i);

    private native int nativeGetRssi(int i);

    private native String nativeGetSsid(int i);

    private native int nativeGetWifiAge(int i);

    private native int nativeGetWifiCount();

    private native int nativeGetWifiListAge();

    private native boolean nativeHasConnected();

    private native void nativeInitialize();
}
