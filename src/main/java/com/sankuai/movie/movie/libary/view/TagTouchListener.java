/*
 * Forwards touches on the container passed to render to the owning filter view's gesture detector
 * and returns its result, false unless PatchProxy supplies one, so the container's own touch
 * handling still runs.
 */
package com.sankuai.movie.movie.libary.view;

import android.view.MotionEvent;
import android.view.View;

public final class TagTouchListener implements View.OnTouchListener {
    public final MovieTagFilterView owner;

    public TagTouchListener(MovieTagFilterView movieTagFilterView) {
        this.owner = movieTagFilterView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return MovieTagFilterView.dispatchTouch(this.owner, view, motionEvent);
    }
}
