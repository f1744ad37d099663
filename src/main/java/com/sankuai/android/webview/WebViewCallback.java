package com.sankuai.android.webview;

import android.net.Uri;
import android.webkit.WebView;

/**
 * What a web page host answers while its page loads: the title to show, the links it takes over,
 * and the page events it hears.
 */
public interface WebViewCallback {
    void setTitle(String title);

    boolean shouldOverrideUrl(WebView view, String url);

    void handleSpecialUri(Uri uri);

    void notifyPageFinished(WebView view, String url);

    void notifyLoadResource(WebView view, String url);

    String getFingerprint();
}
