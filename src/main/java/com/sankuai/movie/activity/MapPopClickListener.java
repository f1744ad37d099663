package com.sankuai.movie.activity;

import android.view.View;

import com.sankuai.movie.map.MapAppLauncher;

/**
 * The cinema's label on the map: offers the map apps that can navigate there.
 */
final class MapPopClickListener implements View.OnClickListener {
    private final CinemaMapActivity activity;

    MapPopClickListener(CinemaMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MapAppLauncher.chooseMapApp(activity, activity, activity.latitude + "," + activity.longitude, activity.cinemaName);
    }
}
