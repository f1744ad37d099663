/*
 * Routes lifecycle events to ActorFollowBroadCastUtil so that only ON_DESTROY reaches its
 * onDestroy method. The adapter keeps the observer in mReceiver. callMethods filters each event by
 * type and, when one is given, by the MethodCallsLogger.
 */
package com.sankuai.movie.movie.actor;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActorFollowBroadCastUtil_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorFollowBroadCastUtil mReceiver;

    public ActorFollowBroadCastUtil_LifecycleAdapter(ActorFollowBroadCastUtil actorFollowBroadCastUtil) {
        Object[] objArr = {actorFollowBroadCastUtil};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6b70cf0f7c8d8a59e0777b1b3145eec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6b70cf0f7c8d8a59e0777b1b3145eec");
        } else {
            this.mReceiver = actorFollowBroadCastUtil;
        }
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        // onAny is boxed as a byte, 1 or 0, so that it can travel in the Object array handed to
        // PatchProxy.
        Object[] objArr = {lifecycleOwner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), methodCallsLogger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5e651bfd254058c80443303972e92bbf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5e651bfd254058c80443303972e92bbf");
            return;
        }
        boolean hasLogger = methodCallsLogger != null;
        // The observer has no ON_ANY handler, so the pass made for ON_ANY does nothing.
        if (onAny) {
            return;
        }
        // When a logger is present, approveCall must agree before onDestroy runs, which keeps it
        // from being called twice for the same event; without a logger it runs directly.
        if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || methodCallsLogger.approveCall("onDestroy", 1))) {
            this.mReceiver.onDestroy();
        }
    }
}
