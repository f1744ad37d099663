package com.sankuai.movie.activity;

import android.view.View;

/**
 * The cinema list's back button: closes the screen.
 */
final class CinemaBackListener implements View.OnClickListener {
    private final CinemaOfMovieActivity activity;

    CinemaBackListener(CinemaOfMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
