/*
 * Reloads each link that a recovery page follows in that same web view.
 */
package com.sankuai.meituan.account.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the recovery pages inside the activity's web view.
 */
final class RetrieveWebViewClient extends WebViewClient {
    private final RetrievePassword activity;

    RetrieveWebViewClient(RetrievePassword activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // True tells the web view the load was handled here, so it does not also load the link
        // itself.
        return true;
    }
}
