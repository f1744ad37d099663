/*
 * Handles the result of a login command. Unless the status is 12, it stores a non-empty login
 * token as a "token" cookie through CookieUtils. It then replies to the calling page through the
 * JsBridge, or, when the result came from a different webview, loads the URL carried by a
 * successful login result.
 */
package com.meituan.android.mtnb.account;

import android.text.TextUtils;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeResponseHandler;
import com.meituan.android.mtnb.JsBridge;
import com.meituan.android.mtnb.util.CookieUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.HttpCookie;

public class LoginResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoginResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "3e4f0b6d796a59bffb50b1d7dd17b9e2", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "3e4f0b6d796a59bffb50b1d7dd17b9e2", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "4942fcd50432f90e3c01e2710fe75c99", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "4942fcd50432f90e3c01e2710fe75c99", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }

        // Status 12 ends handling at once: no cookie is written and there is neither a callback
        // nor navigation.
        if (result.getStatus() == 12) {
            return;
        }

        AbstractLoginCommand.LoginResult loginResult = null;

        // Inner data of any other type leaves loginResult null, so only the same-webview callback
        // can still fire.
        if (result.getInnerData() instanceof AbstractLoginCommand.LoginResult) {
            loginResult = (AbstractLoginCommand.LoginResult) result.getInnerData();
            // An empty or null token leaves the existing cookie untouched rather than clearing it.
            if (!TextUtils.isEmpty(loginResult.getToken())) {
                CookieUtils.setCookie(new HttpCookie("token", loginResult.getToken()));
            }
        }

        if (jsBridge != null) {
            if (isSameWebview(result)) { // 是同一个webview, 则调用jsbridge回调
                jsBridge.jsResponseCallback(getDataString(result));
            } else if (loginResult != null && loginResult.isOk()) { // 不同webview，跳转到url
                // Only a non-null, successful result triggers navigation, and its URL goes to
                // loadUrl without the emptiness check that the logout handler applies.
                jsBridge.loadUrl(loginResult.getUrl());
            }
        }

    }
}
