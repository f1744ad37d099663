/*
 * Click listener for the help button of the info error dialog. It keeps the page listener and the
 * error so that, on click, PageInfoListener can log the error code, close the dialog and run the
 * fragment's info cancel handling.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class InfoErrorHelpClick implements View.OnClickListener {
    public final PageInfoListener arg$1;
    public final com.meituan.android.yoda.retrofit.Error arg$2;

    private InfoErrorHelpClick(PageInfoListener callback, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = callback;
        this.arg$2 = error;
    }

    public static View.OnClickListener lambdaFactory$(PageInfoListener callback, com.meituan.android.yoda.retrofit.Error error) {
        return new InfoErrorHelpClick(callback, error);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PageInfoListener._lambda$onError$11(this.arg$1, this.arg$2, view);
    }
}
