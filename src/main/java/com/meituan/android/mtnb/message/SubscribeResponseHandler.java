/*
 * Forwards the reply of a subscribe command to JS. A result is serialized with getDataString and
 * passed to the bridge's jsResponseCallback, but only when it is non-null and carries status 10.
 */
package com.meituan.android.mtnb.message;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sends successful subscribe results back to JS.
 */
public class SubscribeResponseHandler extends JsAbstractResponseHandler {
    /**
     * When a patch redirect is set, PatchProxy runs the patched body instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SubscribeResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "0b2c648275e8a2a2af384ddf16bc7c65", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "0b2c648275e8a2a2af384ddf16bc7c65", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "e504b25760832ccb6d18d1dcc00944ac", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "e504b25760832ccb6d18d1dcc00944ac", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }
        // SubscribeCommand sets 10 on the result it is given for both its success and fail bodies,
        // so both pass here; only a null result or another status is dropped.
        if (result != null && result.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }


}
