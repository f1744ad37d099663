/*
 * Opens RouteListActivity for the cinema shown on the map, passing the cinema's name and
 * coordinates as extras.
 */
package com.sankuai.movie.activity;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.map.RouteListActivity;

/**
 * The map's route button: opens the routes to the cinema on the map.
 */
final class RouteClickListener implements View.OnClickListener {
    private final CinemaMapActivity activity;

    RouteClickListener(CinemaMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RouteListActivity.class);
        intent.putExtra("name", activity.cinemaName);
        // The coordinates go as strings under "lat" and "lng", so the receiving screen must read
        // them as strings.
        intent.putExtra("lat", String.valueOf(activity.latitude));
        intent.putExtra("lng", String.valueOf(activity.longitude));
        activity.startActivity(intent);
    }
}
