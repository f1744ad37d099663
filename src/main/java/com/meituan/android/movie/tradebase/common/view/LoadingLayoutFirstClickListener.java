/*
 * Click listener that sends every click to the given layout's onEmptyViewClick and passes the
 * clicked view along unchanged.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.view.View;

public final class LoadingLayoutFirstClickListener implements View.OnClickListener {
    public final MovieLoadingLayoutBase layout;

    public LoadingLayoutFirstClickListener(MovieLoadingLayoutBase base) {
        this.layout = base;
    }

    @Override
    public final void onClick(View view) {
        this.layout.onEmptyViewClick(view);
    }
}
