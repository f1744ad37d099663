package com.sankuai.meituan.account.activity;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The terms screen's page client: a loaded page's title becomes the screen's title.
 */
final class TermsWebViewClient extends WebViewClient {
    private final MeituanTerms activity;

    TermsWebViewClient(MeituanTerms activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        String title = view.getTitle();
        if (!TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        }
    }
}
