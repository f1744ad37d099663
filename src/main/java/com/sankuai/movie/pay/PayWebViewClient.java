package com.sankuai.movie.pay;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pay pages inside the web view; a link that leaves the web (the pay page's return link)
 * opens the pay result.
 */
final class PayWebViewClient extends WebViewClient {
    private final AlipayByWeb activity;

    PayWebViewClient(AlipayByWeb activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            activity.url = url;
            view.loadUrl(url);
        } else {
            AlipayByWeb.showPayResult(activity);
        }
        return true;
    }
}
