/*
 * Reacts to the result of an open command from the page: a status of 10 means success, and then
 * the result data is parsed into OpenCommand.OpenData and its URL and animation go to the bridge's
 * JsViewListener. Data that cannot be parsed, a missing listener or any other status ends handling
 * silently.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.interfaces.JsViewListener;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

public class OpenCommandResponseHandler extends JsAbstractResponseHandler {

    public OpenCommandResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
    }

    /**
     * 如果正常，进行业务处理
     */
    @Override
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        if (jsNativeCommandResult.getStatus() == 10) {
            OpenCommand.OpenData openData = getDataInstance(jsNativeCommandResult.getData(), OpenCommand.OpenData.class);
            if (openData != null) {
                JsViewListener jsViewListener = jsBridge.getJsViewListener();
                if (jsViewListener != null) {
                    jsViewListener.onOpen(openData.getUrl(), openData.getAnimation());
                }
            }
        }

    }
}
