/*
 * Forwards the reply of a publish command to JS. A result is serialized with getDataString and
 * passed to the bridge's jsResponseCallback, but only when the result is non-null and carries
 * status 10.
 */
package com.meituan.android.mtnb.message;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sends successful publish results back to JS.
 */
public class PublishResponseHandler extends JsAbstractResponseHandler {
    /**
     * When a patch redirect is set, PatchProxy runs the patched body instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "dbf1046e451a1cee38fc2be990411ee1", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "dbf1046e451a1cee38fc2be990411ee1", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "fe7030fc758e635db9fbef94b7be26ed", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "fe7030fc758e635db9fbef94b7be26ed", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }
        // A null result or any other status is dropped without a reply. PublishCommand sets 10 on
        // the result it is given on every run.
        if (result != null && result.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
    
}
