/*
 * Returns a status bar style command's outcome to the page, but only for a non-null result whose
 * status is 10. That result's getDataString form goes to the bridge's jsResponseCallback, and any
 * other result is dropped without a reply.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置状态栏样式
 */
public class SetStatusBarStyleResponseHandler extends JsAbstractResponseHandler {
    /**
     * Static hook for the PatchProxy checks here; no shown code assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new js abstract response handler.
     *
     * @param jsBridge the js bridge
     */
    public SetStatusBarStyleResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "7c3e3751b603b13e594399f9cc2e1620", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "7c3e3751b603b13e594399f9cc2e1620", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        // When PatchProxy reports a patch for this method, the patch runs in place of the body and
        // the return skips the reply.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "959b86588a5494b9173f614ccdb002ac", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "959b86588a5494b9173f614ccdb002ac", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
            return;
        }
        if (result != null && result.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
}
