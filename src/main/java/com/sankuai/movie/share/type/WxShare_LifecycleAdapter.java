/*
 * Forwards lifecycle events from an observed activity to one WxShare in the androidx
 * GeneratedAdapter form, turning ON_DESTROY into a call to unregisterToWx.
 */
package com.sankuai.movie.share.type;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WxShare_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor; callMethods dereferences it without a check, so it must not be
     * null.
     */
    public WxShare share;

    public WxShare_LifecycleAdapter(WxShare wxShare) {
        Object[] args = {wxShare};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10263389)) {
            PatchProxy.accessDispatch(args, this, redirect, 10263389);
            return;
        }
        this.share = wxShare;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event lifecycleEvent, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = false;
        Object[] args = {owner, lifecycleEvent, Byte.valueOf(onAny ? (byte) 1 : 0), methodCallsLogger};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12566828)) {
            PatchProxy.accessDispatch(args, this, redirect, 12566828);
            return;
        }
        if (methodCallsLogger != null) {
            hasLogger = true;
        }
        // Calls flagged onAny are ignored, since the only lifecycle handler WxShare declares is
        // for ON_DESTROY.
        if (!onAny) {
            // With a logger present, approveCall lets unregisterToWx run only if that call has not
            // already been approved; with no logger, it is called directly.
            if (lifecycleEvent == Lifecycle.Event.ON_DESTROY && (!hasLogger || methodCallsLogger.approveCall("unregisterToWx", 1))) {
                this.share.unregisterToWx();
            }
        }
    }
}
