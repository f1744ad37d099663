package com.sankuai.movie.welcome;

import rx.functions.Action0;

/**
 * Runs once the ad image is shown: starts the ad's countdown with the values captured here.
 */
public final class AdShowCallback implements Action0 {
    public final DrarevelADActivity activity;
    public final FullScreenAd fullScreenAd;
    public final int delaySeconds;
    public final long adId;

    public AdShowCallback(DrarevelADActivity activity, FullScreenAd fullScreenAd, int delaySeconds, long adId) {
        this.activity = activity;
        this.fullScreenAd = fullScreenAd;
        this.delaySeconds = delaySeconds;
        this.adId = adId;
    }

    @Override
    public final void call() {
        this.activity.showAdWithCountdown(this.fullScreenAd, this.delaySeconds, this.adId);
    }
}
