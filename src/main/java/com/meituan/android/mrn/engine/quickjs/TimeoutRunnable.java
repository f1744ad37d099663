/*
 * Posted through HandlerUtils on a reporter tick. Running it records the timeout metric and calls
 * onFailure on the attempt's callback when that callback is not null.
 */
package com.meituan.android.mrn.engine.quickjs;

public final class TimeoutRunnable implements Runnable {

    public final JSDynLoaderEngineBase engine;
    public final QjsEngine.InitCallback callback;

    @Override
    public final void run() {
        JSDynLoaderEngineBase.onTimeout(engine, callback);
    }


    public TimeoutRunnable(JSDynLoaderEngineBase engine, QjsEngine.InitCallback callback) {
        this.engine = engine;
        this.callback = callback;
    }

}
