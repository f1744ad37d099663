package com.sankuai.movie.movie.cartoon.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Decides for a scrolling view of a pull-to-next page whether a touch event is its own. Once the
 * view is scrolled to its end and the finger keeps pulling past it (or past its top, when pulling
 * down is allowed), the gesture is left to the parent page. Results: 0 dispatch normally, 1
 * consumed, 2 left to the parent.
 */
public class ScrollTouchHelper {
    public static final int DISPATCH = 0;
    public static final int CONSUMED = 1;
    public static final int TO_PARENT = 2;

    private final View view;
    private boolean allowPullDown;
    private float downY;
    private boolean toParent;

    public ScrollTouchHelper(View view) {
        this.view = view;
    }

    public void setAllowPullDown(boolean allowPullDown) {
        this.allowPullDown = allowPullDown;
    }

    public int processTouchEvent(MotionEvent event, int scrollRange) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downY = event.getRawY();
                this.toParent = false;
                return DISPATCH;
            case MotionEvent.ACTION_MOVE:
                if (this.toParent) {
                    return TO_PARENT;
                }
                float dy = event.getRawY() - this.downY;
                boolean atTop = this.view.getScrollY() <= 0;
                boolean atBottom = this.view.getScrollY() + this.view.getHeight() >= scrollRange;
                if ((dy < 0 && atBottom) || (dy > 0 && atTop && this.allowPullDown)) {
                    this.toParent = true;
                    return TO_PARENT;
                }
                return DISPATCH;
            default:
                return this.toParent ? TO_PARENT : DISPATCH;
        }
    }
}
