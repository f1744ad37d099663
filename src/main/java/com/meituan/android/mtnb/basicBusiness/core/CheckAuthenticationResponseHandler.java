/*
 * Sends the result of the check-authentication command, registered as "init" in the core module,
 * back to the page. Null results and results with status 12 are dropped. The rest are answered
 * through jsResponseCallback only when they come from the same webview.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckAuthenticationResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CheckAuthenticationResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "445759321d49dcaab538b4a8533db2af", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "445759321d49dcaab538b4a8533db2af", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "5dea05e2801e75b7b9a7de27b710805f", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "5dea05e2801e75b7b9a7de27b710805f", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }

        // Unlike the login and logout handlers, this one tolerates a null result and returns
        // before getStatus is read.
        if (result == null) {
            return;
        }

        if (result.getStatus() == 12) {
            return;
        }

        // A result from a different webview gets no callback and, unlike the login handler, no
        // navigation either.
        if (isSameWebview(result)) {
            jsBridge.jsResponseCallback(getDataString(result));
        }

    }
}
