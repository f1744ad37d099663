package com.meituan.mtwebkit.internal;

import android.content.Context;

import com.meituan.android.context.AppContextHolder;

/**
 * What the WebView kit runs in: the host app's context.
 */
public final class WebViewRuntime {

    private WebViewRuntime() {
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }
}
