/*
 * Lets this list keep sideways drags while it is nested inside a parent that also scrolls. Each
 * intercept check first tells the parent not to intercept and remembers the down point, and on
 * each move hands the gesture back to the parent when vertical travel is at least as large as
 * horizontal. Touch handling also turns an IllegalArgumentException from RecyclerView into a plain
 * false.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

public class NestRecyclerView extends RecyclerView {

    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared against each later move.
     */
    public float mDownX;
    public float mDownY;

    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        try {
            // Sent on every event, so each gesture begins with this view claiming it until a move
            // turns out to be mostly vertical.
            requestParentDisallowInterceptTouchEvent(true);
            int y = (int) e.getRawY();
            int x = (int) e.getRawX();
            int action = e.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getRawX();
                    mDownY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Keep horizontal drags for this list, let the parent take vertical ones
                    float yDiff = mDownY - y;
                    float xDiff = mDownX - x;
                    // Ties go to the parent. With a down at (100,100), a move to (130,110) gives
                    // |xDiff| 30 > |yDiff| 10, so this list keeps the gesture, while a move to
                    // (110,130) releases it.
                    if (Math.abs(xDiff) > Math.abs(yDiff)) {
                        requestParentDisallowInterceptTouchEvent(true);
                    } else {
                        requestParentDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            return super.onInterceptTouchEvent(e);
        } catch (IllegalArgumentException e1) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        try {
            return super.onTouchEvent(e);
        } catch (IllegalArgumentException e1) {
            return false;
        }
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
