/*
 * Passes each emitted feed result to the activity's onFeedLoaded, cast to
 * MovieOverseasHomeVM.OverseasFeedModelZip, so a value of another type throws ClassCastException.
 */
package com.sankuai.movie.home;

import androidx.lifecycle.Observer;

public final class FeedZipObserver implements Observer {
    public final MovieOverseasHomeActivity activity;

    public FeedZipObserver(MovieOverseasHomeActivity movieOverseasHomeActivity) {
        this.activity = movieOverseasHomeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        this.activity.onFeedLoaded((MovieOverseasHomeVM.OverseasFeedModelZip) obj);
    }
}
