package com.sankuai.android.webview.chrome;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * The last word on a file choice no other handler took: the page is told that no file was chosen,
 * so its upload does not wait forever.
 */
public final class FileChooserChromeHandler implements ChromeHandler {
    @Override
    public boolean openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        uploadFile.onReceiveValue(null);
        return true;
    }
}
