/*
 * Forwards only the ON_DESTROY lifecycle event to MineOrderView.onDestroy, under the same androidx
 * GeneratedAdapter contract as the other view adapters. callMethods runs for every event, and
 * every call other than a non-onAny ON_DESTROY is ignored.
 */
package com.sankuai.movie.mine.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineOrderView_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MineOrderView view;

    public MineOrderView_LifecycleAdapter(MineOrderView mineOrderView) {
        Object[] objArr = {mineOrderView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10550538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10550538);
        } else {
            this.view = mineOrderView;
        }
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = true;
        Object[] objArr = {owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), logger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1499872)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1499872);
            return;
        }
        if (logger == null) {
            hasLogger = false;
        }
        // approveCall is skipped when no logger is passed; with a logger, onDestroy runs only if
        // the logger approves, which blocks a second call for the same event.
        if (!onAny && event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
            this.view.onDestroy();
        }
    }
}
