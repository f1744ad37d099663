package com.sankuai.movie.payseat.wdweb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the web seat page inside WdSeatActivity: each is loaded through its
 * loadPage, with the same parameters as the first page.
 */
final class SeatWebViewClient extends WebViewClient {
    private final WdSeatActivity activity;

    SeatWebViewClient(WdSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        this.activity.loadPage(url);
        return true;
    }
}
