package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

/**
 * Hears the page's loading events from the container's web view.
 */
public interface OnWebClientListener {
    /** True when the listener handled the URL and the page must not load it. */
    boolean shouldOverrideUrlLoading(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onReceivedSslError(SslErrorHandler handler, SslError error);
}
