/*
 * Sends a contacts command result back to the page by serializing it with getDataString and
 * passing the string to jsBridge.jsResponseCallback.
 */
package com.meituan.android.mtnb.system;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetContactsResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GetContactsResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "b72a67cff0dfe8b325997bce6af5b7b7", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "b72a67cff0dfe8b325997bce6af5b7b7", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    /**
     * Unlike ConfirmResponseHandler, there is no status or null check here, so every result that
     * reaches this handler is forwarded as it is, including one whose contact data was never
     * filled in.
     */
    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "47b4829d1e78a849e0f4bfd2f12e4ac5", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "47b4829d1e78a849e0f4bfd2f12e4ac5", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
        } else {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
}
