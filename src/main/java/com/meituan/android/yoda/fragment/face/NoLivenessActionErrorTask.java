/*
 * Runnable posted 500 ms after an info answer whose livenessAction is missing or empty; it keeps
 * the request code so PageInfoListener can notify the fragment of a -1 parameter error.
 */
package com.meituan.android.yoda.fragment.face;

public final class NoLivenessActionErrorTask implements Runnable {
    public final PageInfoListener arg$1;
    public final String arg$2;

    private NoLivenessActionErrorTask(PageInfoListener listener, String str) {
        this.arg$1 = listener;
        this.arg$2 = str;
    }

    public static Runnable lambdaFactory$(PageInfoListener listener, String str) {
        return new NoLivenessActionErrorTask(listener, str);
    }

    @Override
    public final void run() {
        PageInfoListener._lambda$onSuccess$0(this.arg$1, this.arg$2);
    }
}
