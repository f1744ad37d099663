/*
 * Wraps a native cell-info object that is built up from tower handles. The constructor runs
 * nativeInitialize only when NativeChecker.check accepts the constructor tag. addCellTower
 * forwards a handle to nativeAddCellTower only when the check accepts this object's nativePtr.
 * finalize calls nativeFinalize and then the superclass finalizer. A rejected check makes the call
 * a silent no-op.
 */
package com.sankuai.meituan.location.core.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class MTCellInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long nativePtr = 0;

    private native void nativeAddCellTower(long cellTowerPtr);

    private native void nativeFinalize();

    private native void nativeInitialize();

    public MTCellInfo() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4491905)) {
            PatchProxy.accessDispatch(args, this, redirect, 4491905);
        } else if (NativeChecker.check("MTCellInfo#Constructor")) {
            nativeInitialize();
        }
    }

    public void addCellTower(long cellTowerPtr) {
        Object[] args = {new Long(cellTowerPtr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16709231)) {
            PatchProxy.accessDispatch(args, this, redirect, 16709231);
        } else if (NativeChecker.check(this.nativePtr, "MTCellInfo#addCellTower")) {
            nativeAddCellTower(cellTowerPtr);
        }
    }

    public long getNativePtr() {
        return this.nativePtr;
    }

    @Override
    public void finalize() throws Throwable {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14674335)) {
            PatchProxy.accessDispatch(args, this, redirect, 14674335);
            return;
        }
        // Unlike the constructor and addCellTower, this native call is not gated by NativeChecker;
        // it runs whenever no patch replacement is reported.
        nativeFinalize();
        super.finalize();
    }
}
