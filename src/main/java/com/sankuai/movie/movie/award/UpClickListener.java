package com.sankuai.movie.movie.award;

import android.view.View;

/**
 * Shared click listener for the up button.
 */
public final class UpClickListener implements View.OnClickListener {

    /**
     * Holds no state, so one shared instance serves every menu.
     */
    public static final UpClickListener instance = new UpClickListener();

    @Override
    public final void onClick(View v) {
        MovieAwardListActivity.onUpClick(v);
    }
}
