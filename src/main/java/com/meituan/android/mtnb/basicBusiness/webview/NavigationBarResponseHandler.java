/*
 * Relays a command's result back to JavaScript. onHanderResult forwards the result's data string
 * through jsBridge.jsResponseCallback only when the result is non-null and its status is 10;
 * anything else produces no callback.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import android.annotation.TargetApi;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NavigationBarResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NavigationBarResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "ef1505c0a67ce9e214b84930404225e5", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "ef1505c0a67ce9e214b84930404225e5", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    /**
     * TargetApi(11) only affects lint checks on this method and adds no runtime API-level guard.
     */
    @Override
    @TargetApi(11)
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "d8bbdb0086fb441b929c827ca7886aaf", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "d8bbdb0086fb441b929c827ca7886aaf", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else if (jsNativeCommandResult != null && jsNativeCommandResult.getStatus() == 10) {
            // Only status 10 reaches this line, so a result with status 11 or 12 gets no reply
            // from this handler.
            this.jsBridge.jsResponseCallback(getDataString(jsNativeCommandResult));
        }
    }
}
