package com.sankuai.movie.cinema;

import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;

/**
 * A click on the deal list's error view retries the load.
 */
public final class CinemaDealsErrorClickListener implements MovieLoadingLayoutBase.OnErrorLayoutClickListener {
    private final CinemaDealsListActivity activity;

    public CinemaDealsErrorClickListener(CinemaDealsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorLayoutClick(MovieLoadingLayoutBase loadingLayout) {
        activity.onErrorRetry(loadingLayout);
    }
}
