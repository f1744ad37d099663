/*
 * Relays lifecycle events to a WishScoreRelativeLayout, and of all events only ON_DESTROY reaches
 * it, as a call to the target's onDestroy. Calls flagged onAny return at once. When a
 * MethodCallsLogger is supplied, onDestroy runs only if the logger approves the name onDestroy
 * with call type 1, which keeps it to one call per logger.
 */
package com.sankuai.common.views;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WishScoreRelativeLayout_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WishScoreRelativeLayout target;
    public WishScoreRelativeLayout_LifecycleAdapter(WishScoreRelativeLayout target) {
        Object[] objArr = {target};
        ChangeQuickRedirect changeQuickRedirect = WishScoreRelativeLayout_LifecycleAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2404711)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2404711);
            return;
        }
        this.target = target;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        Object[] objArr = new Object[4];
        objArr[0] = source;
        objArr[1] = event;
        // The boolean goes into the redirect's argument array as a byte, 1 for true and 0 for
        // false.
        objArr[2] = onAny ? (byte) 1 : (byte) 0;
        objArr[3] = logger;
        ChangeQuickRedirect changeQuickRedirect = WishScoreRelativeLayout_LifecycleAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 516924)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 516924);
            return;
        }
        // Without a logger there is no approval step, so each ON_DESTROY event calls onDestroy.
        boolean hasLogic;
        if (logger != null) {
            hasLogic = true;
        } else {
            hasLogic = false;
        }
        if (onAny) {
            return;
        }
        Lifecycle.Event localLifecycleEvent = Lifecycle.Event.ON_DESTROY;
        if (event == localLifecycleEvent) {
            if ((!hasLogic) || (logger.approveCall("onDestroy", 1))) {
                this.target.onDestroy();
            }
        }
    }
}
