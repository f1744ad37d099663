/*
 * Passes the result of a getUserInfo command back to the page. The inherited getDataString turns
 * the result into a string, which is handed to the JsBridge response callback.
 */
package com.meituan.android.mtnb.account;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetUserInfoResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetUserInfoResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "e2c99449aac724723ec23f22ec037144", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "e2c99449aac724723ec23f22ec037144", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        // With a patch registered for this method, the patch handles the result and no callback is
        // made here.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "7129546f5cc924ce56383f30d49b017c", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "7129546f5cc924ce56383f30d49b017c", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }
        // Unlike the login and logout handlers, this skips the status 12 check and the
        // same-webview check, so each result not taken by a patch reaches jsResponseCallback.
        jsBridge.jsResponseCallback(getDataString(result));
    }
}
