/*
 * Click listener that sends the clicked view, the captured image ad and the activity to
 * MovieDetailActivity.dispatchAdClick.
 */
package com.sankuai.movie.movie;

import android.view.View;

import com.drarevel.android.adx.bean.ImageAd;

public final class ImageAdClickListener implements View.OnClickListener {
    public final MovieDetailActivity activity;
    /**
     * The ad captured at creation; every click reports this same ad.
     */
    public final ImageAd imageAd;

    public ImageAdClickListener(MovieDetailActivity activity, ImageAd imageAd) {
        this.activity = activity;
        this.imageAd = imageAd;
    }

    @Override
    public void onClick(View view) {
        MovieDetailActivity.dispatchAdClick(activity, imageAd, view);
    }
}
