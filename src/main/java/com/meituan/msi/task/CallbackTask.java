/*
 * Runs a subclass's execute and turns any Throwable it throws into an error callback with code
 * 57990, plus a log line.
 */
package com.meituan.msi.task;

import android.text.TextUtils;

import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.log.MsiLogger;

/**
 * 异步回调 task
 */
public abstract class CallbackTask implements java.lang.Runnable {

    public ApiCallback callback;

    public CallbackTask(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            execute();
        } catch (Throwable e) {
            // Uses a fixed text when the throwable has no message; with a null callback the error
            // is only logged.
            String msg = !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "exception occur in execute run method";
            if (callback != null) {
                callback.onError(msg, MsiErrors.create(57990));
            }
            MsiLogger.log(msg);
        }
    }

    public abstract void execute();
}
