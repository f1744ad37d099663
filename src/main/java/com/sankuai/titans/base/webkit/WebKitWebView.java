package com.sankuai.titans.base.webkit;

import android.content.Context;
import android.webkit.WebView;

import com.sankuai.titans.protocol.webcompat.IWebView;

/**
 * The container's web view on the system WebKit.
 */
public class WebKitWebView extends WebView implements IWebView<WebView> {

    public WebKitWebView(Context context) {
        super(context);
    }
}
