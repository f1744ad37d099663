/*
 * Shared single Horn callback for the websafe_10420 key; it forwards every change to
 * HornInitializer.onWebSafeChanged.
 */
package com.sankuai.drama.horn;

import com.meituan.android.common.horn.HornCallback;

public final class WebSafeCallback implements HornCallback {

    public static final WebSafeCallback INSTANCE = new WebSafeCallback();

    @Override
    public final void onChanged(boolean reload, String data) {
        HornInitializer.onWebSafeChanged(reload, data);
    }
}
