package com.meituan.android.movie.tradebase.seat.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stateless, shared INSTANCE. It lets the touch through (returns false), which
 * releases the block set while the region slide runs.
 */
public final class RegionSelectorSecondTouchListener implements View.OnTouchListener {
    public static final RegionSelectorSecondTouchListener INSTANCE = new RegionSelectorSecondTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
