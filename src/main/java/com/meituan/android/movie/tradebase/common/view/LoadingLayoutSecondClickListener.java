/*
 * Click listener that sends every click to the given layout's onErrorViewClick and passes the
 * clicked view along unchanged.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

public final class LoadingLayoutSecondClickListener implements View.OnClickListener {
    public final MovieLoadingLayoutBase layout;

    public LoadingLayoutSecondClickListener(MovieLoadingLayoutBase base) {
        this.layout = base;
    }

    @Override
    public final void onClick(View view) {
        this.layout.onErrorViewClick(view);
    }
}
