/*
 * Turns a page request to allow or block scrolling and bounce into a callback on the hosting
 * activity or on the bridge's listener. The payload's "enable" value is read with Gson, clamped to
 * 0 or 1, and then delivered. The reply says "success" when parsing produced an object and
 * "failed" otherwise. Both cases carry status 0 and a result status of 10.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import android.app.Activity;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.CommonResponse;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 是否允许页面滚动和回弹
 * {
 * "status": 10,
 * "handlerId":"001",
 * "data": {
 * "enable": int // 0代表不允许，1代表允许
 * }
 * }
 */
public class SetScrollEnableCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new js abstract native command.
     */
    public SetScrollEnableCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "11515a98abfd2c48f9d7815125666983", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11515a98abfd2c48f9d7815125666983", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "8e2a5061ccee6aebf680b051f4e201bb", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "8e2a5061ccee6aebf680b051f4e201bb", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        Gson gson = new Gson();
        // Stays null for a null or empty payload, since Gson returns null for those, and for
        // malformed JSON, whose exception is swallowed.
        Scroll scroll = null;
        try {
            scroll = gson.fromJson(message.getData(), Scroll.class);
        } catch (Exception e) {
        }
        CommonResponse response = new CommonResponse();
        if (scroll != null) {
            // Any nonzero value counts as allowed: 5 or -1 become 1, 0 stays 0, and a payload
            // without "enable" reads as 0.
            if (scroll.enable != 0) {
                scroll.enable = 1;
            }
            //转发通知消息出去，自行处理响应动作
            JsBridge jsBridge = getJsBridge();
            if (jsBridge != null) {
                Activity a = jsBridge.getActivity();
                // The activity wins over the bridge's listener; the listener is consulted only
                // when the activity is null or not a listener.
                if (a != null && a instanceof OnWebviewChangedListener) {
                    ((OnWebviewChangedListener) a).onScrollEnableChanged(scroll.enable);
                } else {
                    OnWebviewChangedListener onWebviewChangedListener = jsBridge.getWebviewChangedListener();
                    if (onWebviewChangedListener != null) {
                        onWebviewChangedListener.onScrollEnableChanged(scroll.enable);
                    }
                }
            }
            response.message = "success";
        } else {
            response.message = "failed";
        }
        // Set on both paths, so SetScrollEnableResponseHandler forwards even a "failed" reply.
        result.setStatus(10);
        response.status = 0;
        return response;
    }

    class Scroll {
        public int enable;
    }
}
