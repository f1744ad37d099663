/*
 * Default web view url interceptor: shouldOverrideUrl returns false so every url loads, and
 * onPageFinished does nothing.
 */
package com.sankuai.common.views.webview;

import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;

public class UrlOverrideHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean shouldOverrideUrl(WebView webView, String url) {
        return false;
    }

    public void onPageFinished(WebView webView, String url) {
    }
}
