/*
 * Wraps a native status object that collects tower handles. The constructor calls nativeInitialize
 * only when NativeChecker.check accepts the constructor tag. addGnnsTower forwards a handle to
 * nativeAddGnnsTower only when the check accepts this object's nativePtr, so a rejected check
 * turns either call into a silent no-op. getNativePtr exposes the pointer, and finalize only runs
 * the superclass finalizer after the patch check.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class MtGnnsStatus {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long nativePtr = 0;

    private native void nativeAddGnnsTower(long gnnsTowerPtr);

    private native void nativeFinalize();

    private native void nativeInitialize();

    public MtGnnsStatus() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3591614)) {
            PatchProxy.accessDispatch(args, this, redirect, 3591614);
        } else if (NativeChecker.check("MtGnnsStatus#Constructor")) {
            nativeInitialize();
        }
    }

    public void addGnnsTower(long gnnsTowerPtr) {
        Object[] args = {new Long(gnnsTowerPtr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12625234)) {
            PatchProxy.accessDispatch(args, this, redirect, 12625234);
        } else if (NativeChecker.check(this.nativePtr, "MtGnnsStatus#addGnnsTower")) {
            nativeAddGnnsTower(gnnsTowerPtr);
        }
    }

    public long getNativePtr() {
        return this.nativePtr;
    }

    @Override
    public void finalize() throws Throwable {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3553745)) {
            PatchProxy.accessDispatch(args, this, redirect, 3553745);
            return;
        }
        super.finalize();
    }
}
