/*
 * Forwards the reply of an unsubscribe command to JS. A result is serialized with getDataString
 * and passed to the bridge's jsResponseCallback, but only when it is non-null and carries status
 * 10.
 */
package com.meituan.android.mtnb.message;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Sends successful unsubscribe results back to JS.
 */
public class UnSubscribeResponseHandler extends JsAbstractResponseHandler {
    /**
     * When a patch redirect is set, PatchProxy runs the patched body instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnSubscribeResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "ee6025a8477a48c7b0c8b82a9bd96211", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "ee6025a8477a48c7b0c8b82a9bd96211", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "845ad18a015744d00c201d5775c3a5a7", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "845ad18a015744d00c201d5775c3a5a7", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }
        // UnSubscribeMessageCommand sets 10 on the result it is given whether its body says ok or
        // failed, so both pass here; a null result or another status gets no reply.
        if (result != null && result.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
}
