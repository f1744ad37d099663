package com.sankuai.movie.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Routes lifecycle events to MovieHeaderLayout's resume, pause and destroy handlers.
 */
public class MovieHeaderLayout_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieHeaderLayout layout;

    public MovieHeaderLayout_LifecycleAdapter(MovieHeaderLayout layout) {
        if (PatchProxy.isSupport(new Object[]{layout}, this, changeQuickRedirect, 16772581)) {
            PatchProxy.accessDispatch(new Object[]{layout}, this, changeQuickRedirect, 16772581);
            return;
        }
        this.layout = layout;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger helper) {
        if (PatchProxy.isSupport(new Object[]{owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), helper}, this, changeQuickRedirect, 16644999)) {
            PatchProxy.accessDispatch(new Object[]{owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), helper}, this, changeQuickRedirect, 16644999);
            return;
        }
        boolean hasLogic = helper != null;
        // The layout has no handler for "any event", so those dispatches are ignored.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger, approveCall blocks a second call of the same handler within one
            // dispatch. Without a logger, the handler is called directly.
            if (hasLogic && !helper.approveCall("onResume", 1)) {
                return;
            }
            this.layout.onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (hasLogic && !helper.approveCall("onPause", 1)) {
                return;
            }
            this.layout.onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogic || helper.approveCall("onDestroy", 1))) {
            this.layout.onDestroy();
        }
    }
}
