package com.meituan.android.mtnb.system;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

public class SendSMSResponseHandler extends JsAbstractResponseHandler {
    public SendSMSResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void onHanderResult(JsNativeCommandResult commandResult) {
        if (commandResult != null && commandResult.getStatus() == 10) {
            jsBridge.jsResponseCallback(getDataString(commandResult));
        }
    }
}
