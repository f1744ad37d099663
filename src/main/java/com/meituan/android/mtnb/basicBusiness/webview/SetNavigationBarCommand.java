/*
 * Handles the page's request to show or hide the navigation bar. The JSON payload is parsed into a
 * flag, which goes to the hosting activity if it listens for webview changes, or else to the
 * listener the bridge holds. The page gets the same reply either way: a response with status 0 and
 * message "success", with the result status set to 10. This happens whether or not parsing or
 * notification took place.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import android.app.Activity;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.CommonResponse;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 设置显示隐藏导航栏
 * {
 * "flag":int             //0显示 1隐藏
 * "token":"",       //验证参数
 * "handlerId":"",  //callbackId
 * }
 * flag：int型。这是隐藏显示导航栏的指示位，隐藏时为 1，显示时为 0
 * handlerId：回调ID
 */
public class SetNavigationBarCommand extends JsAbstractWebviewCodeCommand {
    /**
     * Static hook passed to every PatchProxy check in this class; no shown code assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Instantiates a new js abstract native command.
     */
    public SetNavigationBarCommand() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "19d01b29efac0fb0b90ffaf2cb9ae4d0", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "19d01b29efac0fb0b90ffaf2cb9ae4d0", new Class[0], Void.TYPE);
        }
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        // When PatchProxy reports a patch for this method, the patched body supplies the return
        // value and none of the code below runs.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "d4060c6ca3db97f09cb39295501841e2", new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "d4060c6ca3db97f09cb39295501841e2", new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        Gson gson = new Gson();
        // A payload without "flag" leaves it at 0, which the class comment lists as show. A null
        // or empty payload gives null and skips notification, and so does malformed JSON.
        NavigationBarFlag navigationBarFlag = null;
        try {
            navigationBarFlag = gson.fromJson(message.getData(), NavigationBarFlag.class);
        } catch (Exception e) {
        }
        //转发通知消息出去，自行处理响应动作
        JsNativeBridge jsBridge = getJsBridge();
        // Both the parsed flag and a bridge are required; if either is missing no listener is
        // told, but the reply below is still built.
        if (navigationBarFlag != null && jsBridge != null) {
            Activity a = jsBridge.getActivity();
            // The activity takes priority; the bridge's own listener is tried only when the
            // activity is null or does not implement the listener interface.
            if (a != null && a instanceof OnWebviewChangedListener) {
                ((OnWebviewChangedListener) a).onNavigationBarHidden(navigationBarFlag.flag);
            } else if (jsBridge instanceof JsBridge) {
                // getJsBridge returns the JsNativeBridge type here, and getWebviewChangedListener
                // is reached through JsBridge, hence the instanceof test and cast.
                OnWebviewChangedListener onWebviewChangedListener = ((JsBridge) jsBridge).getWebviewChangedListener();
                if (onWebviewChangedListener != null) {
                    onWebviewChangedListener.onNavigationBarHidden(navigationBarFlag.flag);
                }
            }
        }
        CommonResponse response = new CommonResponse();
        response.status = 0;
        response.message = "success";
        // Status 10 is the value the response handlers in this package test before they reply to
        // the page.
        result.setStatus(10);
        return response;
    }

    /**
     * Target type for Gson; only "flag" is read, and other payload fields such as "token" or
     * "handlerId" are ignored.
     */
    class NavigationBarFlag {
        public int flag;
    }
}
