/*
 * Keeps one shared GNSSProvider that forwards GNSS status changes, given as a long handle, to
 * native code. getInstance builds the instance lazily. onGnssStatusChanged calls the native method
 * only when NativeChecker.check accepts the instance's nativePtr, which starts at 0, is set by
 * setNativePtr and is reset to 0 by destroy. Each non-native method first asks PatchProxy whether
 * a replacement is installed for its id; if so, it dispatches there and skips its own body.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class GNSSProvider {
    public static volatile GNSSProvider instance;
    public static final String TAG = "GNNSProvider ";
    public long nativePtr = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public GNSSProvider() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8638628)) {
            PatchProxy.accessDispatch(args, this, redirect, 8638628);
            return;
        }
        this.nativePtr = 0;
    }

    public static GNSSProvider getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 736468)) {
            return (GNSSProvider) PatchProxy.accessDispatch(args, null, redirect, 736468);
        }
        // Double-checked locking: the outer check avoids the lock once the instance exists, and
        // the inner check stops two threads that both saw null from creating two instances.
        // Marking instance volatile publishes the finished object to other threads.
        if (instance == null) {
            synchronized (GNSSProvider.class) {
                if (instance == null) {
                    instance = new GNSSProvider();
                }
            }
        }
        return instance;
    }

    private void setNativePtr(long nativePtr) {
        Object[] args = {new Long(nativePtr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3073273)) {
            PatchProxy.accessDispatch(args, this, redirect, 3073273);
            return;
        }
        this.nativePtr = nativePtr;
    }

    private void destroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16409530)) {
            PatchProxy.accessDispatch(args, this, redirect, 16409530);
            return;
        }
        this.nativePtr = 0;
    }

    private native void nativeOnGnssStatusChanged(long statusPtr);

    public void onGnssStatusChanged(long statusPtr) {
        Object[] args = {new Long(statusPtr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14466489)) {
            PatchProxy.accessDispatch(args, this, redirect, 14466489);
        } else if (NativeChecker.check(this.nativePtr, "GNSSProvider#onGnssStatusChanged")) {
            nativeOnGnssStatusChanged(statusPtr);
        }
    }
}
