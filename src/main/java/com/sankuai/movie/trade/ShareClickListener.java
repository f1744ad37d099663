/*
 * Click listener holding one MoviePoiCinemaActivity, final and set at construction; it has no
 * other state and relies on a static dispatcher that takes the activity as an argument.
 */
package com.sankuai.movie.trade;

import android.view.View;

/**
 * Routes each click, with its view, to MoviePoiCinemaActivity.dispatchShareClick.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final MoviePoiCinemaActivity activity;

    public ShareClickListener(MoviePoiCinemaActivity moviePoiCinemaActivity) {
        this.activity = moviePoiCinemaActivity;
    }

    @Override
    public final void onClick(View view) {
        MoviePoiCinemaActivity.dispatchShareClick(this.activity, view);
    }
}
