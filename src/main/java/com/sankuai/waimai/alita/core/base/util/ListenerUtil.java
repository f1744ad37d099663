/*
 * Passes a failure to a ResultListener's onError and skips a null listener, so callers need no
 * check of their own; when PatchProxy.isSupport accepts the call, accessDispatch handles it
 * instead.
 */
package com.sankuai.waimai.alita.core.base.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.listener.ResultListener;

public final class ListenerUtil {
    public static String TAG = "AlitaJSListenerUtil";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void notifyError(ResultListener resultListener, Exception exc) {
        Object[] objArr = {resultListener, exc};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7023744)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7023744);
        } else if (resultListener != null) {
            resultListener.onError(exc);
        }
    }
}
