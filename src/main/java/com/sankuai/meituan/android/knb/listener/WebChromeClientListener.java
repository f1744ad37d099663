package com.sankuai.meituan.android.knb.listener;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Hears the page's requests to the chrome client: file choosers and console messages.
 */
public interface WebChromeClientListener {
    /** True when the listener will answer valueCallback. */
    boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);
}
