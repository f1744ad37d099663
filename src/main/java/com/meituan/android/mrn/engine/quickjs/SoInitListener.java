/*
 * Registered with DynLoader under an attempt id. When initialisation finishes, it has the engine
 * request the download for that attempt's callback and unregister this listener by the same id.
 */
package com.meituan.android.mrn.engine.quickjs;

import com.meituan.android.loader.DynInitListener;

public final class SoInitListener implements DynInitListener {

    public final JSDynLoaderEngineBase engine;
    public final QjsEngine.InitCallback callback;
    public final String singleId;

    @Override
    public final void onInitFinish() {
        JSDynLoaderEngineBase.notifySoLoaded(engine, callback, singleId);
    }

    public SoInitListener(JSDynLoaderEngineBase engine, QjsEngine.InitCallback callback, String singleId) {
        this.engine = engine;
        this.callback = callback;
        this.singleId = singleId;
    }

}
