package com.sankuai.movie.trade.cinema;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands every touch on the view to the owning fragment's handleTouch; that
 * result decides whether the event is consumed.
 */
public final class MyCinemaTouchListener implements View.OnTouchListener {
    public final CinemaListFragment owner;

    public MyCinemaTouchListener(CinemaListFragment cinemaListFragment) {
        this.owner = cinemaListFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.owner.handleTouch(view, motionEvent);
    }
}
