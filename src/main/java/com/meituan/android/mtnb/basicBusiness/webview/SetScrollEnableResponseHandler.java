/*
 * Sends the outcome of a scroll-enable command back to the page. Only a non-null result whose
 * status is 10 is turned into text with getDataString and passed to the bridge's
 * jsResponseCallback. Any other result produces no reply at all.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 是否允许页面滚动和回弹
 */
public class SetScrollEnableResponseHandler extends JsAbstractResponseHandler {
    /**
     * Static hook used by the PatchProxy checks here; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new js abstract response handler.
     *
     * @param jsBridge the js bridge
     */
    public SetScrollEnableResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "f9d46f82b45391e251b1c60b9311004d", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "f9d46f82b45391e251b1c60b9311004d", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "bff810c98aee6c544343775dd618802f", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "bff810c98aee6c544343775dd618802f", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
            return;
        }
        // SetScrollEnableCommand sets status 10 on every path, so both its "success" and its
        // "failed" replies pass this check.
        if (result != null && result.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
}
