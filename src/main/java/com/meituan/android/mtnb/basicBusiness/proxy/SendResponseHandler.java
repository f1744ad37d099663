/*
 * Sends a finished command's result back to JavaScript. onHanderResult drops results with status
 * 12. It also drops results that isSameWebview, from the base class, does not accept. Everything
 * else goes through getDataString into jsBridge.jsResponseCallback.
 */
package com.meituan.android.mtnb.basicBusiness.proxy;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SendResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SendResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "0cbdade99e0f518e4c3f06990d59691b", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "0cbdade99e0f518e4c3f06990d59691b", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "7bce5ca0452597ee383acb2ac3039543", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "7bce5ca0452597ee383acb2ac3039543", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else if (jsNativeCommandResult.getStatus() != 12) {
            // When isSameWebview returns false, the result is dropped silently: no callback is
            // made and no error is reported to the page.
            boolean isSameWebview = isSameWebview(jsNativeCommandResult);
            if (isSameWebview) {
                // getDataString turns the result's data into the string the page's JS callback
                // receives.
                this.jsBridge.jsResponseCallback(getDataString(jsNativeCommandResult));
            }
        }
    }
}
