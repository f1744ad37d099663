/*
 * Handles the result of a logout command. Unless the status is 12, a successful logout overwrites
 * the "token" cookie with an empty value through CookieUtils. The handler then replies to the
 * calling page through the JsBridge, or, for a different webview, loads the result's URL when
 * logout succeeded and that URL is non-empty.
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

public class LogoutResponseHandler extends JsAbstractWebviewCodeResponseHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LogoutResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
        if (PatchProxy.isSupportConstructor(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                "d07ffb4cc87f49daea7c7c8f1b2cfb36", new Class[]{JsBridge.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{jsBridge}, this, changeQuickRedirect, false,
                    "d07ffb4cc87f49daea7c7c8f1b2cfb36", new Class[]{JsBridge.class}, void.class);
        }
    }

    @Override
    public void onHanderResult(JsNativeCommandResult result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                "77a96c154464235dc0dcfbde73c4696a", new Class[]{JsNativeCommandResult.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false,
                    "77a96c154464235dc0dcfbde73c4696a", new Class[]{JsNativeCommandResult.class}, void.class);
            return;
        }

        // Status 12 stops handling before the cookie is touched or any callback is sent.
        if (result.getStatus() == 12) {
            return;
        }

        AbstractLogoutCommand.LogoutResult logoutResult = null;

        if (result.getInnerData() instanceof AbstractLogoutCommand.LogoutResult) {
            logoutResult = (AbstractLogoutCommand.LogoutResult) result.getInnerData();
            // The cookie is cleared only when isLogoutOk is true; a failed logout keeps the
            // current token.
            if (logoutResult.isLogoutOk()) {
                CookieUtils.setCookie(new HttpCookie("token", ""));
            }
        }

        if (jsBridge != null) {
            // A same-webview result that reaches this point is sent through the callback whether
            // or not logout succeeded.
            if (isSameWebview(result)) {
                jsBridge.jsResponseCallback(getDataString(result));
            } else if (logoutResult != null && logoutResult.isLogoutOk() &&
                    !TextUtils.isEmpty(logoutResult.getUrl())) {
                // Navigation needs all three conditions: a LogoutResult, isLogoutOk true and a
                // non-empty URL. Otherwise the other webview receives nothing.
                jsBridge.loadUrl(logoutResult.getUrl());
            }
        }
    }
}
