/*
 * Provides one shared Horn callback that hands each pushed config change, with its clean flag and
 * data, on to LightEngineConfig.onHornChanged.
 */
package com.meituan.android.mrn.config.horn;

import com.meituan.android.common.horn.HornCallback;

public final class HornChangeListener implements HornCallback {

    public static final HornChangeListener INSTANCE = new HornChangeListener();

    @Override
    public final void onChanged(boolean shouldClean, String data) {
        LightEngineConfig.onHornChanged(shouldClean, data);
    }
}
