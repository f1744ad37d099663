/*
 * Keeps mostly horizontal drags inside this RecyclerView and hands mostly vertical drags to an
 * enclosing scroller. Every intercept check first blocks parent interception, then a move compares
 * distances from the recorded down point to decide whether to release it.
 */
package com.sankuai.movie.base.ui.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class GreedyRecyclerView extends RecyclerView {
    private float downX;

    private float downY;

    public GreedyRecyclerView(Context context) {
        this(context, null);
    }

    public GreedyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GreedyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        disallowParentIntercept(true);
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at (100, 100) and a move to (130, 110) give dx 30 and dy 10, so
                // the parent stays blocked; a move to (105, 120) gives dx 5 and dy 20, so the
                // parent may intercept. A tie counts as vertical.
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dx > dy) {
                    disallowParentIntercept(true);
                } else {
                    disallowParentIntercept(false);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
