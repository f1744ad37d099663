package com.meituan.android.interfaces;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The bridge between a web page and the native commands it calls: commands reach the page's
 * activity and web view through it and answer the page through jsResponseCallback.
 */
public interface JsNativeBridge {

    String handleMessageFromJs(String message);

    void jsResponseCallback(String message);

    void loadUrl(String url);

    Activity getActivity();

    WebView getWebView();
}
