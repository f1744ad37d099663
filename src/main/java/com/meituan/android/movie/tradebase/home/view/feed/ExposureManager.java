package com.meituan.android.movie.tradebase.home.view.feed;

/**
 * Process-wide record of feed card exposure: FeedExposureTracker reports each round in which
 * cards were exposed, and the end of tracking.
 */
public final class ExposureManager {

    private static final ExposureManager INSTANCE = new ExposureManager();

    private boolean tracking;
    private int exposureRounds;

    private ExposureManager() {
    }

    public static ExposureManager getInstance() {
        return INSTANCE;
    }

    public void onCardsExposed() {
        tracking = true;
        exposureRounds++;
    }

    public void onTrackingStopped() {
        tracking = false;
        exposureRounds = 0;
    }

    public boolean isTracking() {
        return tracking;
    }

    public int getExposureRounds() {
        return exposureRounds;
    }
}
