package com.sankuai.movie.movie.award;

import android.view.View;

/**
 * Shared click listener for the down button.
 */
public final class DownClickListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance serves every menu.
     */
    public static final DownClickListener instance = new DownClickListener();

    @Override
    public final void onClick(View v) {
        MovieAwardListActivity.onDownClick(v);
    }
}
