/*
 * Forwards lifecycle events to the MovieItem4 it wraps. ON_PAUSE calls onPause, ON_DESTROY calls
 * onDestroy, and every other event does nothing.
 */
package com.drarevel.android.component;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieItem4_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieItem4 item;

    public MovieItem4_LifecycleAdapter(MovieItem4 receiver) {
        if (PatchProxy.isSupport(new Object[]{receiver}, this, changeQuickRedirect, 7992557)) {
            PatchProxy.accessDispatch(new Object[]{receiver}, this, changeQuickRedirect, 7992557);
        } else {
            this.item = receiver;
        }
    }

    /**
     * The any-event pass returns at once, since the card has no handler for it. When a logger is
     * given, each handler runs only after approveCall agrees, which keeps one event from calling a
     * handler twice.
     */
    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = false;
        if (PatchProxy.isSupport(new Object[]{owner, event, new Byte(onAny ? (byte) 1 : (byte) 0), logger}, this, changeQuickRedirect, 820377)) {
            PatchProxy.accessDispatch(new Object[]{owner, event, new Byte(onAny ? (byte) 1 : (byte) 0), logger}, this, changeQuickRedirect, 820377);
            return;
        }
        if (logger != null) {
            hasLogger = true;
        }
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.item.onPause();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.item.onDestroy();
        }
    }
}
