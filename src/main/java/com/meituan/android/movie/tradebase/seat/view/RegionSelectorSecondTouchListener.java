package com.meituan.android.movie.tradebase.seat.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stateless, shared INSTANCE. The touch outcome is whatever
 * MovieSeatRegionSelectorView$4.passTouchEvent returns.
 */
public final class RegionSelectorSecondTouchListener implements View.OnTouchListener {
    public static final RegionSelectorSecondTouchListener INSTANCE = new RegionSelectorSecondTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return MovieSeatRegionSelectorView$4.passTouchEvent(view, event);
    }
}
