/*
 * Wraps the error-action button of the info error dialog as a click listener. It holds the page
 * listener, the request code and the error given at build time, and on click hands all three to
 * PageInfoListener, which opens the action link and reports the error.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class InfoErrorActionClick implements View.OnClickListener {
    public final PageInfoListener arg$1;
    public final String arg$2;
    public final com.meituan.android.yoda.retrofit.Error arg$3;

    private InfoErrorActionClick(PageInfoListener callback, String str, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = callback;
        this.arg$2 = str;
        this.arg$3 = error;
    }

    public static View.OnClickListener lambdaFactory$(PageInfoListener callback, String str, com.meituan.android.yoda.retrofit.Error error) {
        return new InfoErrorActionClick(callback, str, error);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PageInfoListener._lambda$onError$12(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
