/*
 * Builds one native Wi-Fi access-point entry from Java. The constructor asks native code to create
 * the entry, and the setters then push BSSID, SSID, connected flag, RSSI and timestamp into it.
 * MtWifiInfo.addWifiTower can then take the entry by the value of getNativePtr. Each setter runs
 * NativeChecker.check on the current nativePtr with a tag naming the method, and skips the native
 * write if the check fails. As in MtWifiInfo, a PatchProxy replacement registered for a method's
 * id runs in place of that method's body.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class MtWifiTower {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Handle to the native entry. The constructor sets it to 0 and nothing in this class assigns
     * it afterwards; each setter hands it to NativeChecker before writing.
     */
    public long nativePtr;

    private native void nativeFinalize();

    private native void nativeInitialize();

    private native void nativeSetBssid(String bssid);

    private native void nativeSetConnected(boolean connected);

    private native void nativeSetRssi(int rssi);

    private native void nativeSetSsid(String ssid);

    private native void nativeSetTimestamp(long timestamp);

    /**
     * Strings reach native code unchanged; this class applies no null, empty or format check to
     * them.
     */
    public void setBssid(String bssid) {
        if (PatchProxy.isSupport(new Object[]{bssid}, this, changeQuickRedirect, 14205904)) {
            PatchProxy.accessDispatch(new Object[]{bssid}, this, changeQuickRedirect, 14205904);
        } else if (NativeChecker.check(this.nativePtr, "MtWifiTower#setBssid")) {
            nativeSetBssid(bssid);
        }
    }

    public void setSsid(String ssid) {
        if (PatchProxy.isSupport(new Object[]{ssid}, this, changeQuickRedirect, 6530134)) {
            PatchProxy.accessDispatch(new Object[]{ssid}, this, changeQuickRedirect, 6530134);
        } else if (NativeChecker.check(this.nativePtr, "MtWifiTower#setSsid")) {
            nativeSetSsid(ssid);
        }
    }

    public void setConnected(boolean connected) {
        // The flag is boxed as a Byte, 1 for true and 0 for false, when it is offered to a
        // replacement. For example, setConnected(true) passes Byte 1 while the native call still
        // receives the boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(connected ? (byte) 1 : 0)}, this, changeQuickRedirect, 991104)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(connected ? (byte) 1 : 0)}, this, changeQuickRedirect, 991104);
        } else if (NativeChecker.check(this.nativePtr, "MtWifiTower#setConnected")) {
            nativeSetConnected(connected);
        }
    }

    public void setRssi(int rssi) {
        if (PatchProxy.isSupport(new Object[]{new Integer(rssi)}, this, changeQuickRedirect, 4066444)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(rssi)}, this, changeQuickRedirect, 4066444);
        } else if (NativeChecker.check(this.nativePtr, "MtWifiTower#setRssi")) {
            nativeSetRssi(rssi);
        }
    }

    /**
     * The value is forwarded as is, with no unit conversion or range check in this class.
     */
    public void setTimestamp(long timestamp) {
        if (PatchProxy.isSupport(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, 8078868)) {
            PatchProxy.accessDispatch(new Object[]{new Long(timestamp)}, this, changeQuickRedirect, 8078868);
        } else if (NativeChecker.check(this.nativePtr, "MtWifiTower#setTimestamp")) {
            nativeSetTimestamp(timestamp);
        }
    }

    /**
     * Returns 0 until the field is set. This is the value that MtWifiInfo.addWifiTower expects as
     * its wifiPtr.
     */
    public long getNativePtr() {
        return this.nativePtr;
    }

    public MtWifiTower() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10395374)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10395374);
            return;
        }
        this.nativePtr = 0;
        // A failed tag check leaves the entry uncreated with nativePtr at 0, and setters then
        // depend on NativeChecker rejecting that handle.
        if (NativeChecker.check("MtWifiTower#Constructor")) {
            nativeInitialize();
        }
    }

    /**
     * Runs the patch replacement when one is registered; otherwise it only calls Object's
     * finalize.
     */
    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12021600)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12021600);
            return;
        }
        super.finalize();
    }
}
