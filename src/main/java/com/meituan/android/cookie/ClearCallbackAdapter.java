/*
 * Adapts the raw WebView clear-cookies callback: the reported Boolean is cast and passed, with the
 * wrapped callback, to CookieSynchronizer.onAllCookiesCleared.
 */
package com.meituan.android.cookie;

import android.webkit.ValueCallback;

public final class ClearCallbackAdapter implements ValueCallback {
    public final ValueCallback delegate;

    public ClearCallbackAdapter(ValueCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onReceiveValue(Object value) {
        CookieSynchronizer.onAllCookiesCleared(this.delegate, (Boolean) value);
    }
}
