/*
 * Forwards each location-state change from StartLocationView to the activity's
 * setGuideArrowVisible, so the flag it receives directly decides the guide arrow's visibility.
 */
package com.sankuai.movie.home;

import com.sankuai.movie.citylist.StartLocationView;

public final class LocationStateListener implements StartLocationView.StartLocationListener {
    public final MovieOverseasHomeActivity activity;

    public LocationStateListener(MovieOverseasHomeActivity movieOverseasHomeActivity) {
        this.activity = movieOverseasHomeActivity;
    }

    @Override
    public final void onStateChanged(boolean state) {
        this.activity.setGuideArrowVisible(state);
    }
}
