/*
 * Error-layout click listener that passes the clicked loading layout to the fragment's
 * resetLoadingState; it holds only the fragment reference, so one instance can serve several
 * layouts.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

public final class LoadingLayoutListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    public final MovieOrderDetailFragment presenter;

    public LoadingLayoutListener(MovieOrderDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorLayoutClick(MovieLoadingLayoutBase movieLoadingLayoutBase) {
        this.presenter.resetLoadingState(movieLoadingLayoutBase);
    }
}
