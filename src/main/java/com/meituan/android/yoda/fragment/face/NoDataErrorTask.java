/*
 * Runnable posted 500 ms after an info answer without usable prompt data, while the snackbar
 * shows; it carries the request code so PageInfoListener can report a -1 parameter error.
 */
package com.meituan.android.yoda.fragment.face;

public final class NoDataErrorTask implements Runnable {
    public final PageInfoListener arg$1;
    public final String arg$2;

    private NoDataErrorTask(PageInfoListener callback, String str) {
        this.arg$1 = callback;
        this.arg$2 = str;
    }

    public static Runnable lambdaFactory$(PageInfoListener callback, String str) {
        return new NoDataErrorTask(callback, str);
    }

    @Override // java.lang.Runnable
    public final void run() {
        PageInfoListener._lambda$onSuccess$4(this.arg$1, this.arg$2);
    }
}
