/*
 * Passes the clicked view to the activity's onMineClicked, whichever view the listener is attached
 * to; it adds no logic of its own.
 */
package com.sankuai.movie.home;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    public final MovieOverseasHomeActivity activity;

    public HomeClickListener(MovieOverseasHomeActivity movieOverseasHomeActivity) {
        this.activity = movieOverseasHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onMineClicked(view);
    }
}
