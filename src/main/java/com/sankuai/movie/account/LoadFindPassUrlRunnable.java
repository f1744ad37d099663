/*
 * Builds the address only when run, joining the fixed page address and the activity's utm query
 * with "?". URL must therefore carry no query of its own.
 */
package com.sankuai.movie.account;

import com.meituan.android.paycommon.lib.WebView.SafeWebView;

/**
 * Loads the password recovery page with the utm query appended.
 */
final class LoadFindPassUrlRunnable implements Runnable {
    static final String URL = "https://account.example/user/retrieve-password";
    private final FindPassWord activity;
    private final SafeWebView webView;

    LoadFindPassUrlRunnable(FindPassWord activity, SafeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.loadUrl(URL + "?" + activity.buildUtmQuery());
    }
}
