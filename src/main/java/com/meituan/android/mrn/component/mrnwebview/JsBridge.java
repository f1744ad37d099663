/*
 * Hands strings posted by page JavaScript to a WebViewHost. The WebView exposes a JsBridge
 * instance to script, and each postMessage call is forwarded unchanged to host.onPostMessage,
 * unless a PatchProxy redirect handles it.
 */
package com.meituan.android.mrn.component.mrnwebview;

import android.webkit.JavascriptInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Object exposed to page JavaScript; forwards posted messages to the host.
 */
public final class JsBridge {
    public WebViewHost host;
    public static ChangeQuickRedirect changeQuickRedirect;

    public JsBridge(WebViewHost host) {
        Object[] objArr = {host};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14759700)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14759700);
            return;
        }
        this.host = host;
    }

    /**
     * On Android 4.2 and later, WebView shows script only the methods that carry this annotation.
     * It calls them on its own background thread, so onPostMessage may run off the UI thread.
     */
    @JavascriptInterface
    public final void postMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4770090)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4770090);
        } else {
            this.host.onPostMessage(str);
        }
    }
}
