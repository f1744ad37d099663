/*
 * Passes HTTP results from HttpManager on to native code identified by a pointer. The pointer is
 * set once at construction. Each callback reaches its native method only when NativeChecker.check
 * accepts that pointer; otherwise the result is dropped.
 */
package com.sankuai.meituan.location.core.network;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.location.core.utils.NativeChecker;

public class RequestCallback implements HttpManager.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The native handle passed in by the caller; it stays 0 until the constructor stores the
     * argument.
     */
    public long nativePtr = 0;

    public RequestCallback(long ptr) {
        if (PatchProxy.isSupport(new Object[]{new Long(ptr)}, this, changeQuickRedirect, 2654120)) {
            PatchProxy.accessDispatch(new Object[]{new Long(ptr)}, this, changeQuickRedirect, 2654120);
            return;
        }
        nativePtr = ptr;
    }

    @Override
    public void onSuccess(String response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 6334403)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 6334403);
        } else if (NativeChecker.check(nativePtr)) {
            nativeOnSuccess(response);
        }
    }

    @Override
    public void onFailure(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 13128143)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 13128143);
        } else if (NativeChecker.check(nativePtr)) {
            nativeOnFailure(error);
        }
    }

    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5307380)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5307380);
            return;
        }
        super.finalize();
    }

    private native void nativeInitialize();

    private native void nativeFinalize();

    private native void nativeOnSuccess(String response);

    private native void nativeOnFailure(String error);
}
