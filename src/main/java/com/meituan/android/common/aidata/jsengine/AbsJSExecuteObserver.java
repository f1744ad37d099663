package com.meituan.android.common.aidata.jsengine;

/**
 * Hears the end of a JS bundle's run: its result or the failure.
 */
public abstract class AbsJSExecuteObserver {
    public abstract void onSuccess(Object result);

    public abstract void onFail(Exception error);
}
