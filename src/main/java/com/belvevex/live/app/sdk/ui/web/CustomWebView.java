/*
 * A WebView that, before each loadUrl(String), writes a fixed set of device and signed-in user
 * values into the shared CookieManager as cookies for the URL being opened. Values are read from
 * AppContext and UserManager at call time, so each load carries the current user.
 */
package com.belvevex.live.app.sdk.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.common.util.AppContext;

public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadUrl(String url) {
        // Cookies are stored before the load starts, so the first request already carries them.
        syncCookies(getContext(), url);
        super.loadUrl(url);
    }

    /**
     * 将cookie同步到webView
     * @param context 上下文
     * @param url 设置cookie的网址
     */
    private void syncCookies(Context context, String url) {
        // createInstance must run before CookieSyncManager.getInstance below, which fails if no
        // instance exists.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        StringBuilder stringBuilder = new StringBuilder();

        appendCookie(stringBuilder, cookieManager, url, "did", AppContext.deviceId);
        appendCookie(stringBuilder, cookieManager, url, "oemid",  String.valueOf(AppContext.oemId));
        appendCookie(stringBuilder, cookieManager, url, "version", "1.0.26");
        appendCookie(stringBuilder, cookieManager, url, "channel", AppContext.channel);
        appendCookie(stringBuilder, cookieManager, url, "language", AppContext.language);
        appendCookie(stringBuilder, cookieManager, url, "country", AppContext.country);

        appendCookie(stringBuilder, cookieManager, url, "userid", String.valueOf(UserManager.getInstance().getUserId()));
        appendCookie(stringBuilder, cookieManager, url, "openid", UserManager.getInstance().getOpenId());
        appendCookie(stringBuilder, cookieManager, url, "meck", UserManager.getInstance().getMeck());
        appendCookie(stringBuilder, cookieManager, url, "accesstoken", UserManager.getInstance().getAccessToken());
        appendCookie(stringBuilder, cookieManager, url, "webToken", UserManager.getInstance().getWebToken());
        appendCookie(stringBuilder, cookieManager, url, "logintype", UserManager.getInstance().loginType);

        // Flushes the cookie store so the values are in place for the load.
        CookieSyncManager.getInstance().sync();

    }

    private void appendCookie(StringBuilder stringBuilder, CookieManager cookieManager, String url, String key, String value) {
        // One builder is reused and emptied for each cookie, so each setCookie call carries a
        // single key=value; pair, for example did=abc;. A null value is written as the text null.
        stringBuilder.delete(0, stringBuilder.length());
        stringBuilder.append(key);
        stringBuilder.append("=");
        stringBuilder.append(value);
        stringBuilder.append(";");

        cookieManager.setCookie(url, stringBuilder.toString());
    }
}
