/*
 * Base engine provider: initialize keeps an application context and a callback holder, and
 * isEngineReady runs the onReady hook on every call that finds ready set.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;

public class LiveProvider implements DynEngine {
    /**
     * 上下文，注意：可能会空
     */
    public Context appContext;

    public void onReady() {
    }

    public boolean ready;
    public CallbackHolder listener;

    @Override
    public void initialize(Context appContext, CallbackHolder listener) {
        // getApplicationContext is called on the argument, so a null context throws here, and the
        // stored value is the application-level context rather than the one passed in.
        this.appContext = appContext.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public boolean isEngineReady() {
        if (ready) {
            onReady();
        }
        return ready;
    }


}
