/*
 * Replies to the web page for a command result by passing the result's getDataString form straight
 * to the bridge's jsResponseCallback. No status check is made here, so a result of any status is
 * sent on. The scroll and status bar handlers, by contrast, reply only on status 10.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SetLLButtonResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    /**
     * Static hook given to each PatchProxy check in this class; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new js abstract response handler.
     *
     * @param jsBridge the js bridge
     */
    public SetLLButtonResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "17b9f4786a84145f64b27d10bac26583", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "17b9f4786a84145f64b27d10bac26583", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        // When PatchProxy reports a patch for this method, accessDispatch runs it instead, and the
        // return skips the reply below.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "4fa2958e2d23319c5f07812bdd6db2ae", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "4fa2958e2d23319c5f07812bdd6db2ae", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
            return;
        }
        jsBridge.jsResponseCallback(getDataString(result));
    }
}
