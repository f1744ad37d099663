package com.sankuai.android.webview;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Turns the address a page host was given into one the web view can load: an address without a
 * scheme is taken as http.
 */
public final class UrlResolver {
    private final String url;
    private final WebViewCallback callback;

    public UrlResolver(String url, WebViewCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public String resolve() {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getScheme())) {
            return "http://" + url;
        }
        return uri.toString();
    }
}
