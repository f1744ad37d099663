package com.sankuai.android.webview;

import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sankuai.android.webview.chrome.ChromeHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A chrome client that asks its handlers, in the order added, to take a page's prompt or file
 * choice; the first that takes it ends the search.
 */
public class WebChromeClientBase extends WebChromeClient {
    private final List<ChromeHandler> handlers = new ArrayList<>();

    public void addHandler(ChromeHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        for (ChromeHandler handler : handlers) {
            if (handler.onJsPrompt(view, url, message, defaultValue, result)) {
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        for (ChromeHandler handler : handlers) {
            if (handler.openFileChooser(uploadFile, acceptType)) {
                return;
            }
        }
        uploadFile.onReceiveValue(null);
    }
}
