/*
 * Abstract Java side of a natively backed map, like NativeArray but implementing no interface: it
 * keeps the subclass's HybridData handle and sends toString to native code.
 */
package com.meituan.msc.jse.bridge;

import com.facebook.jni.HybridData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class NativeMap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HybridData mHybridData;

    static {
        ReactBridge.staticInit();
    }

    @Override
    public native String toString();

    public NativeMap(HybridData hybridData) {
        Object[] params = {hybridData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch redirect that claims this call skips the assignment below.
        if (PatchProxy.isSupport(params, this, redirect, 14933261)) {
            PatchProxy.accessDispatch(params, this, redirect, 14933261);
            return;
        }
        this.mHybridData = hybridData;
    }
}
