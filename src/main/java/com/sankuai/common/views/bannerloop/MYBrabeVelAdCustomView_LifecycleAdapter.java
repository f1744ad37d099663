/*
 * Passes lifecycle events on to an MYBrabeVelAdCustomView. callMethods returns at once for the
 * onAny pass. For ON_DESTROY it calls the receiver's onDestroy, but only after the logger, when
 * there is one, approves the call; every other event is ignored.
 */
package com.sankuai.common.views.bannerloop;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lifecycle adapter for MYBrabeVelAdCustomView. It forwards ON_DESTROY to onDestroy, the receiver's
 * only annotated method.
 */
public class MYBrabeVelAdCustomView_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view that was given to the constructor; callMethods assumes it is not null.
     */
    public MYBrabeVelAdCustomView mReceiver;

    public MYBrabeVelAdCustomView_LifecycleAdapter(MYBrabeVelAdCustomView receiver) {
        if (PatchProxy.isSupport(new Object[]{receiver}, this, changeQuickRedirect, false, "c02d09454b2dacb86855cbb512f2bf34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{receiver}, this, changeQuickRedirect, false, "c02d09454b2dacb86855cbb512f2bf34");
            return;
        }
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        if (PatchProxy.isSupport(new Object[]{owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), logger}, this, changeQuickRedirect, false, "caabe6aeeb7cc0cdcc0426ee87a313e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), logger}, this, changeQuickRedirect, false, "caabe6aeeb7cc0cdcc0426ee87a313e9");
            return;
        }
        boolean hasLogger = logger != null;
        // The receiver has no ON_ANY handler, so the onAny pass has nothing to call.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no logger, the call always goes through. When a logger is present, approveCall
            // is given the method name and a call type, and onDestroy runs only if it returns
            // true.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
        }
    }
}
