/*
 * Wraps a LightBlueInitializer callback in a Runnable, so each run call invokes that callback's
 * onFinish once.
 */
package com.sankuai.android.share.helper;

public final class CallbackRunnable implements Runnable {
    public final LightBlueInitializer.LightBlueCallback callback;

    public CallbackRunnable(LightBlueInitializer.LightBlueCallback newCallback) {
        this.callback = newCallback;
    }

    @Override
    public final void run() {
        this.callback.onFinish();
    }

}
