/*
 * Sends city command results to JavaScript with no status or webview check. It extends
 * JsAbstractResponseHandler rather than the webview-code variant used by GeoResponseHandler.
 * onHanderResult passes getDataString's output to jsBridge.jsResponseCallback.
 */
package com.meituan.android.mtnb.geo;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetCityResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetCityResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "6655f6d71118dacb2a174b8d4eefbc7a", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "6655f6d71118dacb2a174b8d4eefbc7a", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    /**
     * Every result is forwarded whatever status the command set; jsBridge must have been supplied
     * to the constructor.
     */
    @Override
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "a5c33acf97723c8e2fb8ba400590aee0", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "a5c33acf97723c8e2fb8ba400590aee0", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else {
            this.jsBridge.jsResponseCallback(getDataString(jsNativeCommandResult));
        }
    }
}
