/*
 * Returns a network-type result to the page. It serializes the result with getDataString and hands
 * the string to jsBridge.jsResponseCallback. Every result is forwarded, with no status or WebView
 * filtering, unlike the pay and share handlers here.
 */
package com.meituan.android.mtnb.network;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetNetworkTypeResponseHandler extends JsAbstractResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构造方法.创建当前Handler对应JavascriptBridge实例
     * 供继承者使用
     *
     * @param jsBridge JavascriptBridge
     */
    public GetNetworkTypeResponseHandler(JsBridge jsBridge) {
        // Java requires the super call first; it supplies the bridge that onHanderResult later
        // reaches through the inherited jsBridge field.
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "f521cb622f7e4827afb8896f4d6e0e87", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "f521cb622f7e4827afb8896f4d6e0e87", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        // A patch, if present, replaces the whole callback and the forwarding below is skipped.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "e2447cd6f088b08cab192966be5ac836", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "e2447cd6f088b08cab192966be5ac836", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }
        // Forwards unconditionally, whatever the result's status.
        jsBridge.jsResponseCallback(getDataString(result));
    }
}
