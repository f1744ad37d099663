/*
 * Click listener for the retry button of the network-check dialog; on click PageInfoListener posts
 * the retry task, so the new request starts only after the click returns.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class InfoNetCheckRetryClick implements View.OnClickListener {
    public final PageInfoListener arg$1;

    private InfoNetCheckRetryClick(PageInfoListener listener) {
        this.arg$1 = listener;
    }

    public static View.OnClickListener lambdaFactory$(PageInfoListener listener) {
        return new InfoNetCheckRetryClick(listener);
    }

    @Override
    public final void onClick(View view) {
        PageInfoListener._lambda$onError$9(this.arg$1, view);
    }
}
