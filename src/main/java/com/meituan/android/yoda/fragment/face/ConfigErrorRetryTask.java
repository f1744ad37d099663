/*
 * Wraps a call of PageInfoListener._lambda$null$1 on the stored listener in a Runnable, so it can
 * be posted or run later.
 */
package com.meituan.android.yoda.fragment.face;

public final class ConfigErrorRetryTask implements Runnable {
    public final PageInfoListener arg$1;

    private ConfigErrorRetryTask(PageInfoListener callback) {
        this.arg$1 = callback;
    }

    /**
     * The constructor is private, so instances come only from here, a new one per call.
     */
    public static Runnable lambdaFactory$(PageInfoListener callback) {
        return new ConfigErrorRetryTask(callback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        PageInfoListener._lambda$null$1(this.arg$1);
    }
}
