/*
 * Click listener for the retry button of the refreshable-error dialog; on click PageInfoListener
 * keeps the flow blocked, logs the retry click and sends the info request again without closing
 * the dialog.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class InfoRefreshRetryClick implements View.OnClickListener {
    public final PageInfoListener arg$1;

    private InfoRefreshRetryClick(PageInfoListener callback) {
        this.arg$1 = callback;
    }

    public static View.OnClickListener lambdaFactory$(PageInfoListener callback) {
        return new InfoRefreshRetryClick(callback);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PageInfoListener._lambda$onError$7(this.arg$1, view);
    }
}
