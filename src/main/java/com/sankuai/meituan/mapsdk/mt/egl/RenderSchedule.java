/*
 * Java side of a native render scheduler bound to one GLThread. The constructor calls
 * nativeInitialize only when MTMapInitializer reports the library loaded. destroy and the
 * render-thread start and stop notifications are forwarded only while the object is marked created
 * and nativePtr is non-zero. No Java code here assigns nativePtr, so those calls do nothing until
 * it holds a non-zero value. queueEvent hands work straight to the GL thread whatever that state
 * is.
 */
package com.sankuai.meituan.mapsdk.mt.egl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mt.MTMapInitializer;
import com.sankuai.meituan.mapsdk.mt.engine.NativeRunnable;

public class RenderSchedule {

    public static ChangeQuickRedirect changeQuickRedirect;

    public GLThread glThread;
    /**
     * Set to true just before nativeInitialize and back to false in destroy, so a second destroy
     * call does nothing.
     */
    public boolean created;
    public long nativePtr;

    public RenderSchedule(GLThread glThread) {
        Object[] objArr = {glThread};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1018259)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1018259);
            return;
        }
        this.created = false;
        this.glThread = glThread;
        // Without the native library, created stays false, so destroy and both thread
        // notifications are skipped from then on.
        if (!MTMapInitializer.isLoaded()) {
            return;
        }
        this.created = true;
        nativeInitialize(this);
    }

    public void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5947468)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5947468);
        } else if (!isUnavailable()) {
            // created is cleared before nativeDestroy, so start or stop notifications that arrive
            // later are ignored.
            this.created = false;
            nativeDestroy();
        }
    }

    private native void nativeInitialize(RenderSchedule renderSchedule);

    private native void nativeDestroy();

    private native void nativeOnRenderThreadStop();

    private native void nativeOnRenderThreadStart();

    public void onRenderThreadStop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16727218)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16727218);
        } else if (!isUnavailable()) {
            nativeOnRenderThreadStop();
        }
    }

    public void onRenderThreadStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7708444)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7708444);
        } else if (!isUnavailable()) {
            nativeOnRenderThreadStart();
        }
    }

    public void queueEvent(final NativeRunnable nativeRunnable) {
        Object[] objArr = {nativeRunnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15878762)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15878762);
        } else {
            // Not guarded by isUnavailable: the runnable reaches the GL thread even when native
            // setup was skipped.
            this.glThread.queueEvent(nativeRunnable);
        }
    }

    private boolean isUnavailable() {
        // True when the native pointer is 0, or when the object was never created or has already
        // been destroyed.
        return this.nativePtr == 0 || !this.created;
    }

}
