/*
 * Passes a page-chosen status bar style to whatever handles webview changes. The payload's "style"
 * integer goes unchanged to the activity if it implements OnWebviewChangedListener, or else to the
 * bridge's listener, if there is one. The reply carries status 0, with message "success" when the
 * payload parsed and "failed" when it did not. The result status is 10 either way.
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
 * 设置状态栏样式
 * {
 * "style":0,
 * "token":"",         //令牌
 * "handlerId":"",     //callbackId
 * }
 * {"style":0}
 * style : 调用端使用的样式
 */
public class SetStatusBarStyleCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new js abstract native command.
     */
    public SetStatusBarStyleCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "175b0d3e6ff996d08d249da7793d7b03", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "175b0d3e6ff996d08d249da7793d7b03", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "770fedb4dff85ced410f5ac3cf16d2ca", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "770fedb4dff85ced410f5ac3cf16d2ca", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        Gson gson = new Gson();
        // Stays null when the payload is null or empty, as Gson returns null then, or when parsing
        // throws, as the exception is swallowed.
        StatusBarStyle input = null;
        try {
            input = gson.fromJson(message.getData(), StatusBarStyle.class);
        } catch (Exception e) {
        }
        CommonResponse response = new CommonResponse();
        if (input != null) {
            //转发通知消息出去，自行处理响应动作
            JsBridge jsBridge = getJsBridge();
            if (jsBridge != null) {
                Activity a = jsBridge.getActivity();
                // instanceof is false for null, so a missing activity falls through to the
                // bridge's listener.
                if (a instanceof OnWebviewChangedListener) {
                    ((OnWebviewChangedListener) a).onStatusBarStyleChanged(input.style);
                } else {
                    OnWebviewChangedListener onWebviewChangedListener = jsBridge.getWebviewChangedListener();
                    if (onWebviewChangedListener != null) {
                        onWebviewChangedListener.onStatusBarStyleChanged(input.style);
                    }
                }
            }
            response.message = "success";
        } else {
            response.message = "failed";
        }
        // Status 10 on both paths means SetStatusBarStyleResponseHandler also sends the "failed"
        // reply.
        result.setStatus(10);
        response.status = 0;
        return response;
    }

    /**
     * Gson ignores other payload fields such as "token"; a missing "style" reads as 0.
     */
    class StatusBarStyle {
        public int style;
    }
}
