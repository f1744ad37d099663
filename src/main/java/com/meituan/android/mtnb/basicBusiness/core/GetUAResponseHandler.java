/*
 * Passes the data of every command result back to the page through the bridge, with no status
 * test, unlike the version-check handler.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

public class GetUAResponseHandler extends JsAbstractResponseHandler {
    public GetUAResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        jsBridge.jsResponseCallback(getDataString(result));
    }
}
