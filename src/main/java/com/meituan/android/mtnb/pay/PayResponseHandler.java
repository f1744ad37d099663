/*
 * Sends pay command results back to the page. A result with status 12 is dropped first. A result
 * for which isSameWebview is false is also dropped. Everything else is serialized with
 * getDataString and passed to jsBridge.jsResponseCallback. onHanderResult first checks for a
 * PatchProxy redirect.
 */
package com.meituan.android.mtnb.pay;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PayResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造方法.创建当前Handler对应JavascriptBridge实例
     * 供继承者使用
     *
     * @param jsBridge JavascriptBridge
     */
    public PayResponseHandler(JsBridge jsBridge) {
        // Java requires the super call first; it provides the inherited jsBridge used for the
        // callback.
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "46d454414ed354218a1b1da75a20ec5e", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "46d454414ed354218a1b1da75a20ec5e", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        // A patch, if present, replaces the whole callback, including both filters below.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "717a62d7c72d7da35b1ddcba69f62b76", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "717a62d7c72d7da35b1ddcba69f62b76", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }

        // 状态12的结果不回调
        if (result.getStatus() == 12) {
            // Because the status check comes first, a status-12 result is dropped even when it
            // belongs to this WebView.
            return;
        }

        // Only a result for which isSameWebview is true is sent back; otherwise nothing happens,
        // unlike the share handler, which may load a URL.
        if (isSameWebview(result)) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
}
