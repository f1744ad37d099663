package com.meituan.android.mrn.component.mrnwebview;

/**
 * Receives the messages that the page's JavaScript posts through JsBridge.
 */
public interface WebViewHost {
    void onPostMessage(String message);
}
