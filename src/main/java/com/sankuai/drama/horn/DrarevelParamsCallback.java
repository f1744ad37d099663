/*
 * Shared single Horn callback for the drarevel_params_online key; it passes each change straight
 * to HornInitializer, which applies it to the cached ticket entry.
 */
package com.sankuai.drama.horn;

import com.meituan.android.common.horn.HornCallback;

/**
 * Singleton callback for drarevel_params_online that forwards to HornInitializer.
 */
public final class DrarevelParamsCallback implements HornCallback {
    public static final DrarevelParamsCallback INSTANCE = new DrarevelParamsCallback();

    @Override
    public final void onChanged(boolean reload, String data) {
        HornInitializer.onDrarevelParamsChanged(reload, data);
    }
}
