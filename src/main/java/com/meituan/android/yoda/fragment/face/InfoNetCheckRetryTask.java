/*
 * Posted by the network-check retry click; when the main handler runs it, PageInfoListener closes
 * the dialog, clears the flow block, logs the retry and requests info again.
 */
package com.meituan.android.yoda.fragment.face;

public final class InfoNetCheckRetryTask implements Runnable {
    public final PageInfoListener arg$1;

    private InfoNetCheckRetryTask(PageInfoListener callback) {
        this.arg$1 = callback;
    }

    public static Runnable lambdaFactory$(PageInfoListener callback) {
        return new InfoNetCheckRetryTask(callback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        PageInfoListener._lambda$null$8(this.arg$1);
    }
}
