/*
 * Empty WebChromeClient subtype that DrarevelWebView accepts as its forwarding targets.
 */
package com.sankuai.common.views.webview;

import android.webkit.WebChromeClient;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseWebChromeClient extends WebChromeClient {

    public static ChangeQuickRedirect changeQuickRedirect;
}
