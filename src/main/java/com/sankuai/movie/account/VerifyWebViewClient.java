/*
 * Each link the web view follows is loaded in the same view, and returning true keeps the system
 * from opening it in another app.
 */
package com.sankuai.movie.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the verification pages inside the activity's web view.
 */
final class VerifyWebViewClient extends WebViewClient {
    private final AccountVerify activity;

    VerifyWebViewClient(AccountVerify activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
