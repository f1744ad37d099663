/*
 * Click listener that captures an action bar, an ad and a movie id when built and, on each click,
 * passes them with the clicked view to MovieDetailActionBar.handleAdClick.
 */
package com.sankuai.common.actionbar;

import android.view.View;

import com.drarevel.android.adx.bean.ImageAd;

public final class AdClickListener implements View.OnClickListener {
    public final MovieDetailActionBar actionBar;
    public final ImageAd adData;
    public final long movieId;

    public AdClickListener(MovieDetailActionBar actionBar, ImageAd adData, long movieId) {
        this.actionBar = actionBar;
        this.adData = adData;
        this.movieId = movieId;
    }

    @Override
    public final void onClick(View view) {
        MovieDetailActionBar.handleAdClick(this.actionBar, this.adData, this.movieId, view);
    }
}
