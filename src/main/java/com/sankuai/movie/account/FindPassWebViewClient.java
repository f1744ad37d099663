package com.sankuai.movie.account;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the recovery pages inside the web view and opens only the schemes in
 * FindPassWord.allowedSchemes.
 */
final class FindPassWebViewClient extends WebViewClient {
    private final FindPassWord activity;

    FindPassWebViewClient(FindPassWord activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null && FindPassWord.allowedSchemes.contains(scheme)) {
            view.loadUrl(url);
        }
        return true;
    }
}
