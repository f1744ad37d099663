package com.sankuai.movie.movie.award;

import android.view.View;

/**
 * Shared click listener for the show text.
 */
public final class ShowClickListener implements View.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every menu.
     */
    public static final ShowClickListener instance = new ShowClickListener();

    @Override
    public final void onClick(View v) {
        MovieAwardListActivity.onShowClick(v);
    }
}
