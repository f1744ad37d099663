/*
 * Rx callback that passes a loaded ImageAd, with the captured activity and positions array, on to
 * MovieDetailActivity.dispatchAdLoaded.
 */
package com.sankuai.movie.movie;

import com.drarevel.android.adx.bean.ImageAd;

import rx.functions.Action1;

public final class ImageAdLoadListener implements Action1<ImageAd> {
    public final MovieDetailActivity activity;
    /**
     * Captured once and handed unchanged with each loaded ad.
     */
    public final int[] positions;

    public ImageAdLoadListener(MovieDetailActivity activity, int[] positions) {
        this.activity = activity;
        this.positions = positions;
    }

    @Override
    public void call(ImageAd imageAd) {
        MovieDetailActivity.dispatchAdLoaded(activity, positions, imageAd);
    }
}
