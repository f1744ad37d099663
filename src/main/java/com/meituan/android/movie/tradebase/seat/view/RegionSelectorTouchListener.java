/*
 * Stateless touch listener shared as INSTANCE; returning true from onTouch consumes every touch
 * event, so the view's own onTouchEvent never runs for them.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.view.MotionEvent;
import android.view.View;

public final class RegionSelectorTouchListener implements android.view.View.OnTouchListener {
    public static final RegionSelectorTouchListener INSTANCE = new RegionSelectorTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
