/*
 * Delivers the fingerprint command's result back to JavaScript. onHanderResult turns the command
 * result into its data string with the inherited getDataString and hands it to the bridge's
 * jsResponseCallback. Unlike GeoResponseHandler, it does no filtering by status or webview.
 */
package com.meituan.android.mtnb.fingerprint;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetFingerprintResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetFingerprintResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "2a3f1f0ddf24c35af2ffd2a21a0affe9", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "2a3f1f0ddf24c35af2ffd2a21a0affe9", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    /**
     * Every result is forwarded; the jsBridge field comes from the superclass constructor, so a
     * non-null bridge must be passed in.
     */
    @Override
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "7a0b1773562006cbb7f118b37457c153", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "7a0b1773562006cbb7f118b37457c153", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else {
            this.jsBridge.jsResponseCallback(getDataString(jsNativeCommandResult));
        }
    }
}
