/*
 * Routes lifecycle events from a LifecycleOwner to the three annotated handlers of one
 * HomeTileAreaThreeBlockView. ON_RESUME, ON_PAUSE and ON_DESTROY each map to a single method.
 * Every other event is ignored, and so is any dispatch flagged onAny. The view passed to the
 * constructor is the only target.
 */
package com.sankuai.movie.main.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeTileAreaThreeBlockView_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeTileAreaThreeBlockView view;

    public HomeTileAreaThreeBlockView_LifecycleAdapter(HomeTileAreaThreeBlockView homeTileAreaThreeBlockView) {
        if (PatchProxy.isSupport(new Object[]{homeTileAreaThreeBlockView}, this, changeQuickRedirect, 2281408)) {
            PatchProxy.accessDispatch(new Object[]{homeTileAreaThreeBlockView}, this, changeQuickRedirect, 2281408);
            return;
        }
        this.view = homeTileAreaThreeBlockView;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        if (PatchProxy.isSupport(new Object[]{owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), logger}, this, changeQuickRedirect, 14645902)) {
            PatchProxy.accessDispatch(new Object[]{owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), logger}, this, changeQuickRedirect, 14645902);
            return;
        }
        // Without a logger every matching event calls its handler; with one, the handler runs only
        // when approveCall accepts its method name.
        boolean hasLogger = logger != null;
        // Calls flagged onAny are skipped because the view declares no ON_ANY handler.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onActivityResume", 1)) {
                    this.view.onActivityResume();
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasLogger || logger.approveCall("onActivityPause", 1)) {
                    this.view.onActivityPause();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onActivityDestroy", 1))) {
                this.view.onActivityDestroy();
            }
        }
    }
}
