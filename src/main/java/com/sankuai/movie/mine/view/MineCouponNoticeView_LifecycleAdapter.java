/*
 * Routes lifecycle events of an observed owner to a MineCouponNoticeView, mapping ON_STOP,
 * ON_RESUME and ON_DESTROY to the view's onStop, onResume and onDestroy. It fulfils the androidx
 * GeneratedAdapter contract: the lifecycle runtime calls callMethods for each event, passing a
 * MethodCallsLogger that keeps the same method from running twice for one event.
 */
package com.sankuai.movie.mine.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineCouponNoticeView_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MineCouponNoticeView view;

    public MineCouponNoticeView_LifecycleAdapter(MineCouponNoticeView mineCouponNoticeView) {
        Object[] objArr = {mineCouponNoticeView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9483077)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9483077);
        } else {
            this.view = mineCouponNoticeView;
        }
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = true;
        Object[] objArr = {owner, event, Byte.valueOf(onAny ? (byte) 1 : (byte) 0), logger};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14507928)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14507928);
            return;
        }
        // Without a logger there is no duplicate check, so the matching view method is called
        // directly.
        if (logger == null) {
            hasLogger = false;
        }
        // Calls flagged onAny are meant for ON_ANY handlers; the view has none, so such calls do
        // nothing.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("onStop", 1)) {
                    this.view.onStop();
                }
            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onResume", 1)) {
                    this.view.onResume();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestroy", 1))) {
                this.view.onDestroy();
            }
        }
    }
}
