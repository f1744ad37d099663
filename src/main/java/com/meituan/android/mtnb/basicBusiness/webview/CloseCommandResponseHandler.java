/*
 * Applies a finished close command to the host view. onHanderResult reads the result data back as
 * CloseCommand.CloseData. When that parses and the bridge has a JsViewListener, it calls onClose
 * with the animation CloseCommand chose. It checks no status and makes no jsResponseCallback call.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.interfaces.JsViewListener;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CloseCommandResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CloseCommandResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false, "282cf0de2bfef1a4da74fc43d0476075", new Class[]{JsBridge.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false, "282cf0de2bfef1a4da74fc43d0476075", new Class[]{JsBridge.class}, Void.TYPE);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        JsViewListener jsViewListener;
        if (PatchProxy.isSupport(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "b244b25d27352d03c68a72c25af6295b", new Class[]{JsNativeCommandResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jsNativeCommandResult}, this, changeQuickRedirect, false, "b244b25d27352d03c68a72c25af6295b", new Class[]{JsNativeCommandResult.class}, Void.TYPE);
            return;
        }
        // When getDataInstance yields null, or no listener is attached, the close is dropped
        // without any callback.
        CloseCommand.CloseData dataInstance = getDataInstance(jsNativeCommandResult.getData(), CloseCommand.CloseData.class);
        if (dataInstance != null && (jsViewListener = this.jsBridge.getJsViewListener()) != null) {
            // The animation is already resolved by CloseCommand: either the one JS sent or the
            // reverse of the opening animation, with slideRight as the fallback.
            jsViewListener.onClose(dataInstance.getAnimation());
        }
    }
}
