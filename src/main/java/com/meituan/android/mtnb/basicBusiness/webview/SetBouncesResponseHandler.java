/*
 * Forwards the bounce command's reply to JavaScript: a null result is ignored, and only a result
 * with status 10 has its data string sent through the bridge's jsResponseCallback.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

public class SetBouncesResponseHandler extends JsAbstractResponseHandler {
    /**
     * 构造器
     *
     * @param jsBridge jsBridge
     */
    public SetBouncesResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        if (jsNativeCommandResult == null) {
            return;
        }
        if (jsNativeCommandResult.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(jsNativeCommandResult));
        }
    }
}
