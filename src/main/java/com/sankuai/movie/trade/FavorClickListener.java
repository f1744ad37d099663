/*
 * Click listener bound to one MoviePoiCinemaActivity, which is final and set at construction; it
 * holds no other state and forwards through a static method that takes the activity.
 */
package com.sankuai.movie.trade;

import android.view.View;

/**
 * Routes each click, with its view, to MoviePoiCinemaActivity.dispatchFavorClick.
 */
public final class FavorClickListener implements View.OnClickListener {
    public final MoviePoiCinemaActivity activity;

    public FavorClickListener(MoviePoiCinemaActivity moviePoiCinemaActivity) {
        this.activity = moviePoiCinemaActivity;
    }

    @Override
    public final void onClick(View view) {
        MoviePoiCinemaActivity.dispatchFavorClick(this.activity, view);
    }
}
