package com.sankuai.android.webview.chrome;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * One concern of a chrome client; each method returns true when this handler took the call.
 */
public interface ChromeHandler {
    default boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    default boolean openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        return false;
    }
}
