/*
 * Turns a reporter tick into a posted timeout for the engine attempt that created it, so the
 * timeout fails that attempt's InitCallback.
 */
package com.meituan.android.mrn.engine.quickjs;

public final class ReportTickListener implements QjsInitRegularReport.ReportCallback {

    public final JSDynLoaderEngineBase engine;
    public final QjsEngine.InitCallback callback;

    @Override
    public final void onReport() {
        JSDynLoaderEngineBase.scheduleTimeout(engine, callback);
    }

    public ReportTickListener(JSDynLoaderEngineBase engine, QjsEngine.InitCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

}
