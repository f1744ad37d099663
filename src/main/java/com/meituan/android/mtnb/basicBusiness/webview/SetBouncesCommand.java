/*
 * Command that parses the page's bounce setting from JSON and hands its enable value to the
 * Activity if it implements OnWebviewChangedListener, else to the bridge's listener.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import android.app.Activity;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.CommonResponse;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;

public class SetBouncesCommand extends JsAbstractWebviewCodeCommand {
    public SetBouncesCommand() {
    }

    @Override
    public Object onExecute(JsNativeCommandResult jsRequestData) {
        CommonResponse response = new CommonResponse();
        Gson gson = new Gson();
        Bounces bounces = null;
        try {
            // Malformed JSON leaves bounces null and produces the "failed" message; enable is an
            // int and is passed on unchanged.
            bounces = gson.fromJson(message.getData(), Bounces.class);
        } catch (Exception e) {
        }
        if (bounces != null) {
            JsBridge jsBridge = getJsBridge();
            if (jsBridge != null) {
                Activity activity = jsBridge.getActivity();
                if (activity != null && activity instanceof OnWebviewChangedListener) {
                    ((OnWebviewChangedListener) activity).onBouncesEnableChanged(bounces.enable);
                } else {
                    OnWebviewChangedListener listener = jsBridge.getWebviewChangedListener();
                    if (listener != null) {
                        listener.onBouncesEnableChanged(bounces.enable);
                    }
                }
            }
            // The message is "success" once the data parsed, even if no listener received it.
            response.message = "success";
        } else {
            response.message = "failed";
        }
        // Status 10 is set on every path, so the response handler forwards the reply; the reply
        // status is 0 even on failure.
        jsRequestData.setStatus(10);
        response.status = 0;
        return response;
    }

    class Bounces {
        public int enable;
    }
}
