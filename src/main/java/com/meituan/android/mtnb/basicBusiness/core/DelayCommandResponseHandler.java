/*
 * Passes the data of any non-null command result back to the page through the bridge; unlike the
 * version-check handler, it does not test the status.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

public class DelayCommandResponseHandler extends JsAbstractResponseHandler {
    public DelayCommandResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (result != null) {
            jsBridge.jsResponseCallback(getDataString(result));
        }
    }
}
