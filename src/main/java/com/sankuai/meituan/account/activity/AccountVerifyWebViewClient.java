/*
 * Reloads each link that a verification page follows in that same web view.
 */
package com.sankuai.meituan.account.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the verification pages inside the activity's web view.
 */
final class AccountVerifyWebViewClient extends WebViewClient {
    private final AccountVerify activity;

    AccountVerifyWebViewClient(AccountVerify activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the web view that the load was handled here, so it does not also
        // load the link itself.
        return true;
    }
}
